package translateservice;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the web translation service that cit.myjavalib.UtilityGoogle.Translate calls (the
 * real one can't be reached here). It listens on 127.0.0.1 and answers the same requests
 * (q=text, langpair=from|to) with the same JSON, translating word by word from a small word
 * list; unknown words stay as they are. Start: TranslateService <port>, then run the client with
 * -Dcit.translate.url=http://127.0.0.1:<port>/translate
 */
public class TranslateService {

    private static final String[] LINGUE = {"it", "en", "fr", "zh"};
    private static final String[][] PAROLE = {
        {"il mio", "my", "mon", "我的"},
        {"nome", "name", "nom", "名字"},
        {"è", "is", "est", "是"},
        {"ciao", "hello", "bonjour", "你好"},
        {"mondo", "world", "monde", "世界"},
        {"grazie", "thanks", "merci", "谢谢"},
        {"cinghia", "belt", "courroie", "皮带"},
    };

    public static void main(String[] args) throws Exception {
        avvia(Integer.parseInt(args[0]));
    }

    public static HttpServer avvia(int porta) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        server.createContext("/translate", scambio -> {
            String q = "", coppia = "";
            for (String p : scambio.getRequestURI().getRawQuery().split("&")) {
                String[] kv = p.split("=", 2);
                String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("q")) {
                    q = v;
                } else if (kv[0].equals("langpair")) {
                    coppia = v;
                }
            }
            String[] lingue = coppia.split("\\|");
            int da = lingue.length == 2 ? List.of(LINGUE).indexOf(lingue[0]) : -1;
            int a = lingue.length == 2 ? List.of(LINGUE).indexOf(lingue[1]) : -1;
            String json = (da < 0 || a < 0)
                    ? "{\"responseData\":null,\"responseDetails\":\"invalid translation language pair\",\"responseStatus\":400}"
                    : "{\"responseData\":{\"translatedText\":\"" + traduci(q, da, a).replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\"},\"responseDetails\":null,\"responseStatus\":200}";
            byte[] corpo = json.getBytes(StandardCharsets.UTF_8);
            scambio.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            scambio.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = scambio.getResponseBody()) {
                out.write(corpo);
            }
        });
        server.start();
        return server;
    }

    // Longest match first, up to three words at a time.
    static String traduci(String testo, int da, int a) {
        String[] w = testo.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < w.length; ) {
            int preso = 0;
            for (int n = Math.min(3, w.length - i); n > 0 && preso == 0; n--) {
                String frase = String.join(" ", java.util.Arrays.copyOfRange(w, i, i + n)).toLowerCase();
                for (String[] riga : PAROLE) {
                    if (riga[da].equals(frase)) {
                        out.add(riga[a]);
                        preso = n;
                        break;
                    }
                }
            }
            if (preso == 0) {
                out.add(w[i]);
                preso = 1;
            }
            i += preso;
        }
        return String.join(" ", out);
    }
}
