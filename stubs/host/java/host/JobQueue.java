// Part of the Android host stand-in (Robolectric): the device's job scheduler keeps the work that a
// JobIntentService enqueues, and KonnectHost.runJobs() runs it, as a phone's scheduler would.
package host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** The enqueued work: the job (its service) and the work item (its intent). */
    public static final List<Object[]> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(new Object[]{job, item});
        return super.enqueue(job, item);
    }
}
