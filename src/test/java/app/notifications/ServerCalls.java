/*
 * Talks to the test BackendServer over plain HTTP. post sends a body to an endpoint under
 * backend.url() and parses the reply as JSON. placeOrder builds the order JSON a product page
 * sends and returns the server's transaction id. Tests use these calls to seed orders before
 * launching screens and to read server state after UI actions.
 */
package app.notifications;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Test helper: asks the backend stand-in what it holds, or sends it what another screen would have sent. */
public final class ServerCalls {
  private ServerCalls() {
  }

  /** POSTs the body (a form query or a JSON object) to the endpoint and returns the answer. */
  public static JSONObject post(BackendServer backend, String endpoint, String body) throws Exception {
    // The endpoint is appended after a slash, so callers pass names without a leading one.
    HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/" + endpoint).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    // The body is fully written and the stream closed before the response code is read.
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    // Replies of 400 and above are read from the error stream, so an error still yields its JSON
    // body instead of getInputStream throwing.
    try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      in.transferTo(bytes);
      // A reply that is not a JSON object throws JSONException here.
      return new JSONObject(bytes.toString("UTF-8"));
    }
  }

  /** Places an order for the product as ProductDetailView.submitOrder does; returns its transaction id. */
  public static String placeOrder(BackendServer backend, String docid, String pid, String qty) throws Exception {
    // The default buyer uses the same mobile number the tests store as user_number, so these
    // orders belong to the user the app runs as.
    return placeOrder(backend, docid, pid, qty, "Asha", "9000000001");
  }

  /** The same, by another buyer. */
  public static String placeOrder(BackendServer backend, String docid, String pid, String qty, String buyer, String mobile)
      throws Exception {
    // The price is fixed at 100, so an order's total is 100 times qty: qty 5 gives the "100 X 5"
    // and "500" that OrdersTest expects.
    JSONObject item = new JSONObject().put("docid", docid).put("pid", pid).put("price", "100").put("qty", qty)
        .put("addinfo", new JSONObject().put("Order Remark", "by Friday"));
    JSONObject body = new JSONObject().put("searchType", "set_order").put("in_data", new org.json.JSONArray().put(item))
        .put("user_name", buyer).put("user_address", "12 Hill Road").put("mobile", mobile).put("jdescrow", "0");
    // The id is read from results[0].trans_id; on a fresh server the tests expect the first one to
    // be T1001.
    return post(backend, "place_order.php", body.toString()).getJSONArray("results").getJSONObject(0).getString("trans_id");
  }
}
