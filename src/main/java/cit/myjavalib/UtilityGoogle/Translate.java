package cit.myjavalib.UtilityGoogle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the web translation service: sends the text with its language pair and reads the
 * translated text from the JSON answer. The service's address comes from the setting
 * cit.translate.url (a system property); without it the public address is used.
 */
public class Translate {

    public static final String INDIRIZZO_SERVIZIO = "https://ajax.googleapis.com/ajax/services/language/translate";

    // The request last sent, as a full address.
    public String URLresult = "";

    public String execute(String testo, Language from, Language to) throws Exception {
        String base = System.getProperty("cit.translate.url", INDIRIZZO_SERVIZIO);
        URLresult = base + "?v=1.0&q=" + URLEncoder.encode(testo, "UTF-8") + "&langpair=" + from.codice + "%7C" + to.codice;
        HttpURLConnection conn = (HttpURLConnection) new URL(URLresult).openConnection();
        String risposta;
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            risposta = buf.toString(StandardCharsets.UTF_8);
        }
        if (!risposta.contains("\"responseStatus\":200")) {
            throw new Exception(leggiStringa(risposta, "\"responseDetails\":"));
        }
        return leggiStringa(risposta, "\"translatedText\":");
    }

    // The JSON string that follows chiave, with its escapes resolved.
    private static String leggiStringa(String json, String chiave) {
        int i = json.indexOf(chiave);
        if (i < 0 || json.charAt(i + chiave.length()) != '"') {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (i = i + chiave.length() + 1; json.charAt(i) != '"'; i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 'b') {
                    c = '\b';
                } else if (c == 'f') {
                    c = '\f';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
