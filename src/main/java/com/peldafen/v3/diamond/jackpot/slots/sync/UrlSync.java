/*
 * Makes one blocking HTTP exchange per call and returns the whole response body as a string,
 * disconnecting afterwards even when reading fails.
 */
package com.peldafen.v3.diamond.jackpot.slots.sync;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;

public class UrlSync {

	/** POSTs the pairs form-encoded (GETs when there are none) and returns the response body. */
	public String getUrlResponse(String url, List<NameValuePair> valuePairs)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// A non-null list always sends a POST, with an empty body if the list is empty; only a
			// null list gives a GET.
			if (valuePairs != null) {
				StringBuilder body = new StringBuilder();
				for (NameValuePair pair : valuePairs) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Names and values are both percent-encoded as UTF-8, so a value of "a b&c"
					// goes out as a+b%26c.
					body.append(URLEncoder.encode(pair.getName(), "UTF-8"))
							.append('=')
							.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// With the \A delimiter, the scanner's first token is the whole stream, and an empty
			// body gives no token, hence the empty string. For an error status, getInputStream
			// throws IOException.
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")
					.useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			connection.disconnect();
		}
	}
}
