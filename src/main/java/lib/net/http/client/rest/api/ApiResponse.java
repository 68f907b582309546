package lib.net.http.client.rest.api;

import com.google.gson.annotations.SerializedName;

/** A server reply's result code and message. */
public class ApiResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
