/*
 * Sends requests through one shared, lazily created Volley queue and turns each answer into an
 * object of a type the caller gives. execute creates the queue on first use, then adds a
 * GsonRequest. The request serializes any body as UTF-8 JSON, parses the reply with Gson, and
 * hands the result to the listener, or a parse failure to the error listener.
 */
package app.core.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class ApiClient {

    /**
     * Shared by every call and null until the first execute creates it.
     */
    public static RequestQueue requestQueue;

    public static <T> void execute(Context context, String url, Object body, Response.Listener<T> listener, Type type,
                                   Response.ErrorListener errorListener) {
        if (requestQueue == null) {
            // The application context is used so the queue does not keep the activity or fragment
            // passed in alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(new GsonRequest<>(url, body, listener, type, errorListener));
    }

    /** GET when there is no body, else a POST of the body as JSON; the answer parsed by Gson into type. */
    public static class GsonRequest<T> extends Request<T> {

        /**
         * Each request builds its own Gson instance and uses it both to write the body and to read
         * the reply.
         */
        public final Gson gson = new Gson();
        public final Object body;
        public final Response.Listener<T> listener;
        public final Type type;

        public GsonRequest(String url, Object body, Response.Listener<T> listener, Type type,
                           Response.ErrorListener errorListener) {
            super(body == null ? Method.GET : Method.POST, url, errorListener);
            this.body = body;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            // For a GET the body is null, so Volley sends no request body.
            return body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, StandardCharsets.UTF_8);
                // Gson returns null for an empty reply, and the listener then receives null.
                T result = gson.fromJson(json, type);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }
    }
}
