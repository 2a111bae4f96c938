// Stand-in for the app backend's web pages (/web: protocols, invite, game square, phone setting, reward survey) and shop media (/shop/res: product pictures and BGM).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Pages: /web/{protocol, user_protocol, invite, game_square, setting, reward_search}, the language (zh-* gives Chinese,
 * else English) as ?lang= or a path segment (/web/invite/en), else Accept-Language. The invite and game pages read
 * the user from accessToken/unionId query parameters, as the app appends them. The pages call the app through its
 * JavaScript bridge "goToApp" (shareCode, receiveAward, exitGame, exitPage, settingBattery).
 */
final class BackendPages {
    /** Answers of the reward survey, each with the unionId it came from. */
    static final List<Map<String, String>> surveys = new ArrayList<>();

    private BackendPages() {
    }

    static void handle(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String page = parts.length > 2 ? parts[2] : "";
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String lang = q.getOrDefault("lang", parts.length > 3 ? parts[3] : ex.getRequestHeaders().getFirst("Accept-Language"));
        boolean zh = lang != null && lang.toLowerCase().startsWith("zh");
        String html;
        synchronized (BackendStandIn.LOCK) {
            BackendStandIn.User u = null;
            try {
                u = BackendStandIn.caller(q.get("unionId"), q.get("accessToken"), true);
            } catch (BackendStandIn.Fail ignored) {
                // an expired token shows the page as to a logged-out visitor
            }
            html = body(page, q, u, zh);
        }
        if (html == null) {
            BackendStandIn.send(ex, 404, "text/plain", "no such page");
            return;
        }
        BackendStandIn.send(ex, 200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'><style>body{font-family:sans-serif;margin:16px}"
                + "button{margin:4px;padding:8px}</style></head><body>" + html + "</body></html>");
    }

    static String t(boolean zh, String en, String cn) {
        return zh ? cn : en;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** A form posting back to the same page, keeping the user's token and language. */
    static String form(Map<String, String> q, String page, String inner) {
        StringBuilder s = new StringBuilder("<form method='post' action='/web/" + page + "'>");
        for (String k : new String[]{"accessToken", "unionId", "openId", "lang"}) {
            if (q.get(k) != null) s.append("<input type='hidden' name='").append(k).append("' value='").append(esc(q.get(k))).append("'>");
        }
        return s.append(inner).append("</form>").toString();
    }

    static String body(String page, Map<String, String> q, BackendStandIn.User u, boolean zh) {
        switch (page) {
            case "protocol":
                return t(zh, "<h2>Privacy Policy</h2><p>Noxocean keeps your focus records on your device. When you sign in, your profile, "
                        + "focus records, labels, targets and purchases are backed up to our server so that you can restore them on another device.</p>"
                        + "<p>We use your device id, app version and language to run the service. You can delete your account and its data in the app at any time.</p>",
                        "<h2>隐私政策</h2><p>Noxocean 将您的专注记录保存在设备上。登录后，您的资料、专注记录、标签、目标和购买记录会备份到我们的服务器，以便在其他设备上恢复。</p>"
                        + "<p>我们使用设备标识、应用版本和语言来提供服务。您可以随时在应用内注销账号并删除数据。</p>");
            case "user_protocol":
                return t(zh, "<h2>Terms of Service</h2><p>Shells and double cards are earned by focusing and can only be spent in the app's store. "
                        + "They have no cash value. Study halls you create must not contain unlawful content; their owners may delete them at any time.</p>",
                        "<h2>用户服务协议</h2><p>贝壳和双倍卡通过专注获得，只能在应用商店中使用，不具有现金价值。您创建的自习室不得包含违法内容，创建者可随时删除。</p>");
            case "invite":
                return invite(q, u, zh);
            case "game_square":
                if (u != null) u.playedSchulte = true;
                return t(zh, "<h2>Schulte grid</h2><p>Tap 1 to 25 in order.</p>", "<h2>舒尔特方格</h2><p>按顺序点击 1 到 25。</p>")
                        + "<div id='g' style='display:grid;grid-template-columns:repeat(5,1fr)'></div><p id='t'></p>"
                        + "<button onclick=\"window.goToApp&&goToApp.exitGame('')\">" + t(zh, "Exit", "退出") + "</button><script>"
                        + "var n=1,s=Date.now(),a=[],g=document.getElementById('g');for(var i=1;i<=25;i++)a.push(i);a.sort(function(){return Math.random()-.5});"
                        + "a.forEach(function(v){var b=document.createElement('button');b.textContent=v;b.onclick=function(){if(v==n){b.disabled=true;"
                        + "if(++n>25)document.getElementById('t').textContent=((Date.now()-s)/1000)+' s'}};g.appendChild(b)});</script>";
            case "setting":
                return t(zh, "<h2>Keep focusing reliably</h2><ol><li>Allow the app to start automatically.</li>"
                        + "<li>Turn off battery optimization for the app.</li><li>Lock the app in the recent-apps list.</li></ol>",
                        "<h2>使用设置优化</h2><ol><li>允许应用自启动。</li><li>关闭应用的电池优化。</li><li>在最近任务中锁定应用。</li></ol>")
                        + "<button onclick=\"window.goToApp&&goToApp.settingBattery('')\">" + t(zh, "Battery settings", "电池设置") + "</button>";
            case "reward_search":
                if (q.get("answer") != null) {
                    Map<String, String> a = new HashMap<>(q);
                    a.keySet().removeIf(k -> k.equals("accessToken") || k.equals("openId"));
                    surveys.add(a);
                    return t(zh, "<h2>Thank you!</h2>", "<h2>感谢参与！</h2>")
                            + "<button onclick=\"window.goToApp&&goToApp.exitPage('')\">" + t(zh, "Back", "返回") + "</button>";
                }
                return t(zh, "<h2>Survey</h2>", "<h2>有奖调研</h2>") + form(q, "reward_search",
                        "<p>" + t(zh, "How often do you focus with the app?", "您多久使用一次专注？") + "</p><select name='often'>"
                                + "<option>" + t(zh, "Every day", "每天") + "</option><option>" + t(zh, "Every week", "每周") + "</option>"
                                + "<option>" + t(zh, "Rarely", "很少") + "</option></select><p>" + t(zh, "What should we improve?", "您希望我们改进什么？")
                                + "</p><textarea name='answer' rows='4' style='width:100%'></textarea><br><button type='submit'>" + t(zh, "Send", "提交") + "</button>");
            default:
                return null;
        }
    }

    /** The user's invite code to share, a form to enter a friend's code, and the buildings invitations unlock. */
    static String invite(Map<String, String> q, BackendStandIn.User u, boolean zh) {
        if (u == null) return t(zh, "<h2>Invite friends</h2><p>Please sign in first.</p>", "<h2>邀请好友</h2><p>请先登录。</p>");
        String msg = "";
        if (q.get("code") != null) {
            try {
                BackendStandIn.acceptInvitation(u, q.get("code"));
                msg = t(zh, "Invite code accepted.", "邀请码已接受。");
            } catch (BackendStandIn.Fail f) {
                msg = esc(f.getMessage());
            }
        }
        String share = t(zh, "Focus with me on Noxocean! My invite code: ", "和我一起在 Noxocean 专注吧！我的邀请码：") + u.inviteCode;
        StringBuilder s = new StringBuilder(t(zh, "<h2>Invite friends</h2>", "<h2>邀请好友</h2>"))
                .append("<p>").append(t(zh, "Your invite code: ", "您的邀请码：")).append("<b id='code'>").append(u.inviteCode).append("</b></p><p>")
                .append(t(zh, "Friends who joined: ", "已邀请好友：")).append(u.invites).append(" &middot; ")
                .append(BackendStandIn.INVITE_REWARD_CARDS).append(t(zh, " double cards for each", " 张双倍卡/人")).append("</p>")
                .append("<button onclick=\"window.goToApp&&goToApp.shareCode('").append(esc(share)).append("')\">").append(t(zh, "Share", "分享")).append("</button>");
        if (u.invitedBy == null) {
            s.append(form(q, "invite", "<p>" + t(zh, "Got a friend's code?", "有好友的邀请码？") + "</p><input name='code'><button type='submit'>"
                    + t(zh, "Accept", "接受") + "</button>"));
        }
        s.append("<p>").append(msg).append("</p><h3>").append(t(zh, "Rewards", "奖励")).append("</h3>");
        for (com.google.gson.JsonObject p : BackendStandIn.products()) {
            if (!p.has("inviteCount")) continue;
            String id = BackendStandIn.str(p, "configId");
            long need = BackendStandIn.num(p, "inviteCount", 1);
            boolean owned = u.owned.contains(id);
            s.append("<p>").append(esc(BackendStandIn.translate(p.getAsJsonArray("productTranslationName"), zh ? "zh-hans" : "en")))
                    .append(" (").append(need).append(t(zh, " friends)", " 位好友)")).append(" <button ")
                    .append(owned || u.invites < need ? "disabled " : "").append("onclick=\"window.goToApp&&goToApp.receiveAward('").append(esc(id))
                    .append("');this.disabled=true\">").append(owned ? t(zh, "Received", "已领取") : t(zh, "Receive", "领取")).append("</button></p>");
        }
        return s.toString();
    }

    /** Query or form parameters; a "?" inside the query (a URL with "?lang=x" and "?accessToken=..." appended) also separates. */
    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("[&?]")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** /shop/res/NAME.png: a picture drawn for NAME; /shop/res/NAME.wav: a 3 s tone whose pitch comes from NAME. */
    static void media(HttpExchange ex, String file) throws IOException {
        int dot = file.lastIndexOf('.');
        int h = file.substring(0, Math.max(0, dot)).hashCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (file.endsWith(".png")) {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x40000000 | (h & 0xffffff), true));
            g.fillRoundRect(0, 0, 240, 240, 40, 40);
            g.setColor(new Color(h >>> 8 | 0xff000000));
            g.fillOval(40 + (h & 15), 60, 160 - 2 * (h & 15), 120);
            g.fillRect(100, 150, 40, 70);
            g.dispose();
            ImageIO.write(img, "png", out);
            BackendStandIn.send(ex, 200, "image/png", out.toByteArray());
        } else if (file.endsWith(".wav")) {
            int rate = 8000, n = rate * 3;
            double hz = 220 + Math.floorMod(h, 440);
            byte[] head = {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 8, 0, 'd', 'a', 't', 'a', 0, 0, 0, 0};
            int[][] fields = {{4, 36 + n}, {24, rate}, {28, rate}, {40, n}};
            for (int[] f : fields) for (int i = 0; i < 4; i++) head[f[0] + i] = (byte) (f[1] >> (8 * i));
            out.write(head);
            for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
            BackendStandIn.send(ex, 200, "audio/wav", out.toByteArray());
        } else {
            BackendStandIn.send(ex, 404, "text/plain", "no such file");
        }
    }
}
