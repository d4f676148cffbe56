// Stand-in for the B4X HttpUtils2Service: sends a job's request on another thread (java.net, which
// follows the JVM's http.proxyHost setting) and raises jobdone on the job's target on the main thread.
package ixdemex.voucher;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
    static void _submitjob(httpjob job) {
        httpjob.Request r = job._getrequest();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(r.url).openConnection();
                c.setConnectTimeout(r.timeout);
                c.setReadTimeout(r.timeout);
                int code = c.getResponseCode();
                try (InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream()) {
                    job.response = in == null ? new byte[0] : in.readAllBytes();
                }
                job._success = code >= 200 && code < 300;
            } catch (Exception e) {
                job._success = false;
            }
            BA.handler.post(() -> BA.of(job.target).raiseEvent(job, "jobdone", job));
        }).start();
    }
}
