/*
 * Opens scheduler stat.go pages for named jobs in a Firefox browser and waits until the page text
 * says no jobs are running. Each public Job method follows the same path: it puts a new
 * FirefoxDriver into the shared static driver, sets a 30-second page-load limit, loads one URL
 * under the given base URL whose opt2 value names the job, sleeps minTimeOut milliseconds, then
 * checks the page body every 3 seconds for up to maxTimeOut checks. Some methods then assert,
 * through isElementPresent, that no "In Progress" image is on the page, and keep a failure as text
 * in verificationErrors instead of stopping. Because driver and baseUrl are static and reassigned
 * on every call, the methods must run one after another, never in parallel.
 */
package elveVex;

import java.sql.Timestamp;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

/**
 * Has only static members, so callers use the Job methods directly without making an instance.
 */
public class RunJobsURL{
	

	  /**
	   * Shared by every Job method and by isElementPresent. Each Job method replaces it with a new
	   * browser and quits that browser on the normal path, on the timeout path and in its
	   * Exception handler.
	   */
	  private static WebDriver driver;
	  /**
	   * Set from the method's argument on each call, and used only as the prefix of the one
	   * driver.get URL in that call.
	   */
	  private static String baseUrl;
	  /**
	   * Receives the toString of each AssertionError from the "In Progress" checks, so a failed
	   * check is kept as text while the method goes on to pause and quit the browser. It is
	   * static, so entries from successive calls build up in one buffer for the life of the JVM.
	   */
	  private static StringBuffer verificationErrors = new StringBuffer();
	

	/**
	 * Only prints a fixed line and calls none of the Job methods, so running the class directly
	 * opens no browser.
	 */
	public static void main(String[] args) throws Exception {
	
		System.out.println("Executed Jobs");		
	}
	
	/**
	 * <p><b>Call - This Method will Execute Given BaseUrl + Job URL Suffix with TimeOut Varaibales.</b></p>
	 * <p>1. Int minTimeOut = Wait time ... Min. Time Required to process Job</p>
	 * <p>2. Int maxTimeOut = Number of polls, 3 seconds apart</p>
	 * <p>It Prints TimeStamp for Job Start and End.</p>
	 * @param setBaseURL	Base URL
	 * @param minTimeOut 	Value In Miliseconds
	 * @param maxTimeOut	Number of polls
	 * @throws Exception
	 */
	public static void JobOutbound(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {

		// Everything below runs inside one try. Any Exception, such as an InterruptedException
		// from the sleeps or a WebDriver error from the page load, ends with the browser quit and
		// the stack trace printed. The method then returns normally, so the caller sees no failure
		// in those cases.
		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			// maxTimeOut is shown multiplied by 3 because each missed check below is followed by a
			// 3000 ms sleep. For example, maxTimeOut=20 allows about 60 seconds of polling after
			// the minTimeOut wait.
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			// A new browser session starts on every call. The one from an earlier call was already
			// quit when that call ended.
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			// Caps driver.get at 30 seconds. A slower load throws a WebDriver TimeoutException, a
			// RuntimeException that the outer catch handles.
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			// Taken after the browser has started but before the job URL is requested, so browser
			// startup time is not counted.
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			// Only the opt2 query value selects the job. opt1=1 and opt3=0 are the same in every
			// method here.
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-foakdOutboundProcessor&opt3=0");
			
			System.out.println("----- >> Waiting for minTimeOut");
			// A negative minTimeOut makes Thread.sleep throw IllegalArgumentException, which
			// reaches the outer catch and ends the method after the browser is quit. Zero skips
			// the wait.
			Thread.sleep(minTimeOut); 
			
			  // Worked example: with maxTimeOut=3 the body is checked at second=0, 1 and 2, with a
			  // 3-second sleep after each miss. At second=3 the timeout branch runs, so there are
			  // at most 3 checks and 9 seconds of sleeping. With maxTimeOut of 0 or less the
			  // timeout branch runs before any check. No new get is issued inside the loop: each
			  // check re-reads the body of the page loaded above.
			  for (int second = 0;; second++) {
		            // The browser is quit first. Assert.fail throws AssertionError, which is an
		            // Error. The outer catch (Exception) does not catch it, so it leaves the method
		            // and reaches the caller.
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            // [\s\S]* matches any character, including line breaks that "." skips by
		            // default, and matches() needs the whole body text to fit. Together they test
		            // whether the phrase appears anywhere on the page. Any exception is printed,
		            // and the loop goes on to the next sleep and poll.
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		// The printed value is second+3, so the first miss prints 3, the second prints
		    		// 4, and so on.
		    		System.out.println("Not Found : "+(second+3));
		    	 	// Reached only when the phrase was not found or the lookup threw, because a
		    	 	// match breaks out of the loop first.
		    	 	Thread.sleep(3000);
		            
		        }
			
			// Taken right after a match breaks the loop, so it marks when the phrase was first
			// seen, before the closing 3-second pause. It is never printed on a timeout or an
			// exception.
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 // driver is static, so it is null here only if no FirefoxDriver has been assigned yet
			 // in this JVM. Quitting here keeps a failed run from leaving its browser open.
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	
	
	/**
	 * Same flow as JobOutbound, for the realizeDraftInboundProcessorEnhanced job. It prints no
	 * start or completion timestamps and has no "In Progress" check after the loop.
	 */
	public static void JobRealizeDraft(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
					
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-realizeDraftInboundProcessorEnhanced&opt3=0");
			
			System.out.println("----- >> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    	 	System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			// No completion time is recorded for this job. The pause comes straight after the
			// phrase is seen.
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	
	
	/**
	 * Same polling flow, for the fundsRealizationProcessorEnhanced job, without timestamps or the
	 * "In Progress" check.
	 */
	public static void JobfundsRealization(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
					
			// Unlike most URLs here, the path carries a ;jsessionid path parameter between stat.go
			// and the query string.
			driver.get(baseUrl+"/scheduler/stat.go;jsessionid=SESSION_ID_PLACEHOLDER?opt1=1&opt2=jobDetail-fundsRealizationProcessorEnhanced&opt3=0");
			
		
			
			System.out.println("----- >> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    	 	System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }	
			
			// As in JobRealizeDraft, the only sign of success is that the loop ended without the
			// timeout failure.
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	
	
	/**
	 * Same flow for the pushNotificationSynchronizationProcessor job. After the loop, it also
	 * checks that the page shows no image whose alt text is "In Progress".
	 */
	public static void JobPushNotification(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
			
			// The loop below looks for the same page text as every other method and never looks
			// for this job's name in it.
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-pushNotificationSynchronizationProcessor&opt3=0");
			
	
			System.out.println("----- >> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    	 	System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }	
			
			try {
				// isElementPresent returns true if any element matches the selector. So
				// assertFalse fails when an "In Progress" image is still on the page, even though
				// the body text already said no jobs are running.
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				// Catching Error turns that assertion failure into text, so the method still
				// pauses, quits the browser and returns normally.
				verificationErrors.append(e.toString());
				
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	
	/**
	 * Same flow with start and completion timestamps, but under the /invest-scheduler path instead
	 * of /scheduler. The invest methods that follow have the same shape and differ in the opt2
	 * value they load.
	 */
	public static void JobInvestFundOnAvilabilityProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			// opt2 here uses the InvestJob- prefix, where the /scheduler methods use jobDetail-.
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-InvestFundOnAvilabilityProcessor&opt3=0");
			
			System.out.println("----- >> Waiting for minTimeOut");
			// Same rule as the other methods: a negative value throws and is caught below, and
			// zero goes straight to polling.
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the InvestJob-EmailProcessor job. It waits minTimeOut
	 * milliseconds, then makes up to maxTimeOut checks 3 seconds apart.
	 */
	public static void JobInvestJobEmailProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-EmailProcessor&opt3=0");
			
			System.out.println("---- >> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			// Printed only when the phrase is found. A timeout leaves through Assert.fail, and an
			// exception goes to the catch, before this line.
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the income-verification synchronization job. A match before
	 * maxTimeOut checks prints the completion time, and a timeout quits the browser and fails with
	 * "timeout".
	 */
	public static void JobInvestIncomeVerificationSynchronizationProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-IncomeVerificationSynchronizationProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the InvestCancelPendingEscrowProcessor job. An exception, such
	 * as a page load longer than 30 seconds, is printed and swallowed, so the method returns
	 * normally.
	 */
	public static void JobInvestCancelPendingEscrowProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-InvestCancelPendingEscrowProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the InvestGenerateReportingDataProcessor job. The Job Completed
	 * line appears only when the phrase is found.
	 */
	public static void JobInvestInvestGenerateReportingDataProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-InvestGenerateReportingDataProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the PendingEscrowStatusProcessor job. Because driver is static,
	 * a second call started from another thread would replace the browser this call is polling.
	 */
	public static void JobInvestPendingEscrowStatusProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-PendingEscrowStatusProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant. Its opt2 value and path both differ from the ones
	 * JobPushNotification loads under /scheduler.
	 */
	public static void JobInvestJobPushNotificationActivityProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-InvestPushNotificationActivityProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Invest-scheduler variant for the InvestJob-WebhookProcessor job. Like the others, it quits
	 * its browser on the normal, timeout and Exception paths.
	 */
	public static void JobInvestJobWebHookProcessor(String setBaseUrl, int minTimeOut, int maxTimeOut) throws Exception {

		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");		
			driver = new FirefoxDriver();
			baseUrl = setBaseUrl;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
		
			java.util.Date date = new java.util.Date();
			System.out.println("Job Started at   : "+new Timestamp(date.getTime()));
			
			driver.get(baseUrl+"/invest-scheduler/stat.go?opt1=1&opt2=InvestJob-WebhookProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			Date date1 = new Date();
			System.out.println("Job Completed at : "+new Timestamp(date1.getTime()));
			Thread.sleep(3000); 
			driver.quit();
			
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 e.printStackTrace();
			 
		}
	}
	
	/**
	 * Back under /scheduler, for the evergreenOBProcessor job. It combines the ;jsessionid path
	 * parameter of JobfundsRealization with the "In Progress" check of JobPushNotification, and
	 * prints no timestamps.
	 */
	public static void JobEvergreenOBProcessor(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
					
			driver.get(baseUrl+"/scheduler/stat.go;jsessionid=SESSION_ID_PLACEHOLDER?opt1=1&opt2=jobDetail-evergreenOBProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			try {
				// Runs only after the loop broke on a match. On a timeout, Assert.fail has already
				// left the method, and on an Exception the outer catch has taken over.
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				verificationErrors.append(e.toString());
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	
	/**
	 * evergreenIBProcessor job on /scheduler, with no session path parameter. Otherwise it matches
	 * JobEvergreenOBProcessor, including the "In Progress" check.
	 */
	public static void JobevergreenIBProcessor(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
			
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-evergreenIBProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			try {
				// A NoSuchElementException means there is no such image, so the assertion passes.
				// Any other exception from the lookup skips the 3-second pause and goes to the
				// outer catch.
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				verificationErrors.append(e.toString());
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	/**
	 * wireTransProcessor job. Same shape as JobevergreenIBProcessor, with a different opt2 value.
	 */
	public static void JobwireTransProcessor(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
			
			
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-wireTransProcessor&opt3=0");
			
		
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }	
			
			try {
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				// Each failed check adds one more entry, and entries from every call share the
				// same static buffer.
				verificationErrors.append(e.toString());
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	/**
	 * ORCCOutboundProcessor job. Same shape as the other /scheduler methods that end with the "In
	 * Progress" check.
	 */
	public static void JobORCCOutboundProcessor(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");	
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
			
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-ORCCOutboundProcessor&opt3=0");
			
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }
			
			try {
				// The selector matches only an img element whose alt attribute is exactly In
				// Progress. The same icon with other alt text, or with none, would not be found.
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				verificationErrors.append(e.toString());
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	/**
	 * rppsOutboundProcessor job, same sequence again: 30-second load limit, minTimeOut wait,
	 * checks 3 seconds apart, image check, 3-second pause, quit.
	 */
	public static void JobrppsOutboundProcessor(String setBaseURL,int minTimeOut,int maxTimeOut) throws Exception {
		try {
			System.out.println("---->>  minTimeOut= "+minTimeOut+" ms");
			System.out.println("---->>  maxTimeOut= ("+maxTimeOut+"*3) sec");
			driver = new FirefoxDriver();
			baseUrl = setBaseURL;
			driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
			
			
			driver.get(baseUrl+"/scheduler/stat.go?opt1=1&opt2=jobDetail-rppsOutboundProcessor&opt3=0");
			
			System.out.println("---->> Waiting for minTimeOut");
			Thread.sleep(minTimeOut); 
			
			  for (int second = 0;; second++) {
		            if (second >= maxTimeOut) {driver.quit(); Assert.fail("timeout");}
		            try { if (driver.findElement(By.cssSelector("BODY")).getText().matches("^[\\s\\S]*No jobs are running[\\s\\S]*$")) break; } catch (Exception e) {System.out.println("Exception is : "+e);
		            }
		    		System.out.println("Not Found : "+(second+3));
		    	 	Thread.sleep(3000);
		            
		        }	
			
			try {
				Assert.assertFalse(isElementPresent(By.cssSelector("img[alt=\"In Progress\"]")));
			} catch (Error e) {
				verificationErrors.append(e.toString());
			}
			Thread.sleep(3000); 
			driver.quit();
		} catch (Exception e) {
			 if (driver != null) driver.quit();
			 System.out.println("Exception is : "+e);
			 
			 e.printStackTrace();
			
		}
	}
	
	/**
	 * Uses the shared static driver, so it works only after a Job method has assigned a live
	 * browser. It turns NoSuchElementException into false and lets every other exception reach its
	 * caller. No implicit wait is set in this class, so findElement does not wait for the element
	 * to appear.
	 */
	private static boolean isElementPresent(By by) {
	    try {
	      driver.findElement(by);
	      return true;
	    } catch (NoSuchElementException e) {
	      return false;
	    }
	  }
}
