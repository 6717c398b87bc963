package com.wellatec.allsocial.load;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the site list that the tab fragments parse.
 */
public class LoadData {

    /** The whole of assets/networks.json as a String, or null when it cannot be read. */
    public static String loadJSONFromAssets(Context context) {
        try (InputStream in = context.getAssets().open("networks.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
