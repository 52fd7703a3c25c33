/*
 * Starts four RunJobsURL job methods one after another against a single base URL, giving each the
 * same 8000 and 20 timing arguments.
 */
import elveVex.RunJobsURL;

/**
 * Runs one Job method of each kind against the scheduler at the base URL given as the first
 * argument (http://localhost:8080 by default).
 */
public class RunJobs {

	public static void main(String[] args) throws Exception {
		String baseUrl = args.length > 0 ? args[0] : "http://localhost:8080";
		// Waits 8 s, longer than a job of the scheduler stand-in, then polls up to 20 times.
		// Prints the start and completion times.
		RunJobsURL.JobOutbound(baseUrl, 8000, 20);
		// This call begins only after JobOutbound has returned, so the jobs started here never
		// overlap.
		RunJobsURL.JobRealizeDraft(baseUrl, 8000, 20);
		// Also checks that no job is left "In Progress".
		RunJobsURL.JobPushNotification(baseUrl, 8000, 20);
		// A job of the invest-scheduler application.
		RunJobsURL.JobInvestJobEmailProcessor(baseUrl, 8000, 20);
	}
}
