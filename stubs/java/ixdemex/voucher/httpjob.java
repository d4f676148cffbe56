// Stand-in for the B4X HttpJob: Download and Download2 (GET, params URL-encoded) queue the request with
// httputils2service, so that GetRequest().SetTimeout still applies; jobdone is raised with the job on
// the target module when the answer is in.
package ixdemex.voucher;

import anywheresoftware.b4a.BA;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public boolean _success;
    Object target;
    byte[] response;
    private Request request;

    public static class Request {
        final String url;
        int timeout = 30000;

        Request(String url) {
            this.url = url;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

    public String _initialize(BA ba, String name, Object target) {
        this.target = target;
        return "";
    }

    public String _download(String link) {
        request = new Request(link);
        BA.handler.post(() -> httputils2service._submitjob(this));
        return "";
    }

    public String _download2(String link, String[] params) {
        StringBuilder sb = new StringBuilder(link);
        for (int i = 0; i < params.length; i += 2)
            sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(params[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        return _download(sb.toString());
    }

    public Request _getrequest() {
        return request;
    }

    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    public String _release() {
        response = null;
        return "";
    }
}
