// Stand-in for the analytics SDK's game events (no analytics server here): see a_2.
package com.bytedance.applog;

public class b_2 {
    /** Register event. */
    public static void a(String method, boolean isSuccess) {
        a_2.send("register", "method", method, "is_success", isSuccess);
    }

    /** Purchase event. */
    public static void a(String contentType, String contentName, String contentId, int contentNumber,
                         String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        a_2.send("purchase", "content_type", contentType, "content_name", contentName, "content_id", contentId,
                "content_num", contentNumber, "payment_channel", paymentChannel, "currency", currency,
                "is_success", isSuccess, "currency_amount", currencyAmount);
    }
}
