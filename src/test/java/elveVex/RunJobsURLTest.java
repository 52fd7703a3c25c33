package elveVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the Job methods in Firefox (through stubs/geckodriver) against stubs/Scheduler.java, whose
 * jobs run for one second.
 */
public class RunJobsURLTest {

	/**
	 * This has the same shape as the RunJobsURL job methods, so they can be passed to runsOnly as
	 * method references.
	 */
	private interface Job {
		void run(String baseUrl, int minTimeOut, int maxTimeOut) throws Exception;
	}

	/**
	 * Unlike Runnable, this may throw checked exceptions, so printed can wrap calls such as main.
	 */
	private interface Call {
		void run() throws Exception;
	}

	private static Process scheduler;
	private static String baseUrl;
	/**
	 * Only the reader thread adds to this queue, and runsOnly clears and drains it around each
	 * job.
	 */
	private static final BlockingQueue<String> schedulerSaid = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void startScheduler() throws Exception {
		// A port that was just free avoids clashing with anything already on 8080.
		int port = freePort();
		// The stub runs as a single-file source program on the test's own JVM, with 1000 ms jobs.
		// Merging stderr into stdout lets a compile or bind error surface as the first line.
		scheduler = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/Scheduler.java", String.valueOf(port), "1000")
				.redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(scheduler.getInputStream()));
		String first = reader.readLine();
		// The line itself is the assertion message, so a startup failure shows what the scheduler
		// printed.
		assertTrue(first, first.startsWith("Scheduler listening"));
		Thread lines = new Thread(() -> reader.lines().forEach(schedulerSaid::add));
		// As a daemon, the reader thread does not keep the test JVM alive once the tests end.
		lines.setDaemon(true);
		lines.start();
		baseUrl = "http://localhost:" + port;
	}

	@AfterClass
	public static void stopScheduler() {
		scheduler.destroy();
	}

	@Test
	public void mainPrintsExecutedJobs() throws Exception {
		assertTrue(printed(() -> RunJobsURL.main(new String[0])).contains("Executed Jobs"));
	}

	@Test
	public void eachJobStartsItsOwnJobAndReturnsAfterItFinished() throws Exception {
		// Each expected list holds exactly one start and one finish line, which shows the method
		// started only its own job in its own application.
		runsOnly(RunJobsURL::JobOutbound, "scheduler", "jobDetail-foakdOutboundProcessor");
		runsOnly(RunJobsURL::JobRealizeDraft, "scheduler", "jobDetail-realizeDraftInboundProcessorEnhanced");
		runsOnly(RunJobsURL::JobfundsRealization, "scheduler", "jobDetail-fundsRealizationProcessorEnhanced");
		runsOnly(RunJobsURL::JobPushNotification, "scheduler", "jobDetail-pushNotificationSynchronizationProcessor");
		runsOnly(RunJobsURL::JobInvestFundOnAvilabilityProcessor, "invest-scheduler", "InvestJob-InvestFundOnAvilabilityProcessor");
		runsOnly(RunJobsURL::JobInvestJobEmailProcessor, "invest-scheduler", "InvestJob-EmailProcessor");
		runsOnly(RunJobsURL::JobInvestIncomeVerificationSynchronizationProcessor, "invest-scheduler", "InvestJob-IncomeVerificationSynchronizationProcessor");
		runsOnly(RunJobsURL::JobInvestCancelPendingEscrowProcessor, "invest-scheduler", "InvestJob-InvestCancelPendingEscrowProcessor");
		runsOnly(RunJobsURL::JobInvestInvestGenerateReportingDataProcessor, "invest-scheduler", "InvestJob-InvestGenerateReportingDataProcessor");
		runsOnly(RunJobsURL::JobInvestPendingEscrowStatusProcessor, "invest-scheduler", "InvestJob-PendingEscrowStatusProcessor");
		runsOnly(RunJobsURL::JobInvestJobPushNotificationActivityProcessor, "invest-scheduler", "InvestJob-InvestPushNotificationActivityProcessor");
		runsOnly(RunJobsURL::JobInvestJobWebHookProcessor, "invest-scheduler", "InvestJob-WebhookProcessor");
		runsOnly(RunJobsURL::JobEvergreenOBProcessor, "scheduler", "jobDetail-evergreenOBProcessor");
		runsOnly(RunJobsURL::JobevergreenIBProcessor, "scheduler", "jobDetail-evergreenIBProcessor");
		runsOnly(RunJobsURL::JobwireTransProcessor, "scheduler", "jobDetail-wireTransProcessor");
		runsOnly(RunJobsURL::JobORCCOutboundProcessor, "scheduler", "jobDetail-ORCCOutboundProcessor");
		runsOnly(RunJobsURL::JobrppsOutboundProcessor, "scheduler", "jobDetail-rppsOutboundProcessor");
	}

	@Test
	public void jobThatOutlastsThePollsQuitsTheBrowserAndFailsWithTimeout() throws Exception {
		try {
			// With 0 and 1, the method is expected to give up while the one-second job is still
			// running.
			RunJobsURL.JobRealizeDraft(baseUrl, 0, 1);
			fail("returned without a timeout");
		} catch (AssertionError e) {
			assertEquals("timeout", e.getMessage());
		}
		// Any browser or driver process left running by the method would be a descendant of this
		// JVM and make the count nonzero.
		assertEquals("processes left open", 0, ProcessHandle.current().descendants().filter(process -> process.pid() != scheduler.pid()).count());
	}

	@Test
	public void unreachableSchedulerIsLoggedAndReturns() throws Exception {
		// Nothing listens on a port that was just found free, so the page load fails. The method
		// must print the exception instead of throwing it.
		String printed = printed(() -> RunJobsURL.JobOutbound("http://localhost:" + freePort(), 0, 1));
		assertTrue(printed, printed.contains("Exception is : org.openqa.selenium.WebDriverException: Reached error page"));
	}

	/**
	 * The first poll comes two seconds after the job has finished, when the page has stopped
	 * reloading.
	 */
	private static void runsOnly(Job job, String application, String name) throws Exception {
		// Clearing first drops lines left by earlier tests, such as the finish line of the job
		// that timed out.
		schedulerSaid.clear();
		job.run(baseUrl, 3000, 5);
		List<String> said = new ArrayList<>();
		schedulerSaid.drainTo(said);
		// Comparing whole lists also checks the order and that nothing else was printed.
		assertEquals(List.of(application + ": started " + name, application + ": finished " + name), said);
	}

	private static String printed(Call call) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stream flushes automatically, so text printed before an exception is still captured.
		System.setOut(new PrintStream(printed, true));
		try {
			call.run();
		} finally {
			// The original stream is restored even when the call throws.
			System.setOut(out);
		}
		// The captured text is echoed to the real output so it still appears in the test log.
		out.print(printed);
		return printed.toString();
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system choose a free port. The try closes the socket, releasing the port
		// for the caller.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
