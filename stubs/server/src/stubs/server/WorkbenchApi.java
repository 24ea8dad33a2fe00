// Stand-in server, workbench area: tile badges and mark-read, reminders, feedback, attachment upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.List;
import java.util.function.Predicate;

import stubs.server.StubServer.ApiError;

class WorkbenchApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.WORK_SITE_INDEX, r -> {
            String me = r.uid();
            JsonObject o = new JsonObject();
            o.addProperty("canAddRequest", 1);
            o.addProperty("unread_mysub", String.valueOf(unread(st, me, mine(me))));
            o.addProperty("unread_myapprove", String.valueOf(unread(st, me, approving(me))));
            o.addProperty("unread_mycopy", String.valueOf(unread(st, me, copied(me))));
            return o;
        });
        s.api(Constants.WORK_STATION_READ, r -> {
            String me = r.uid();
            String t = r.s("type");
            Predicate<JsonObject> p = "1".equals(t) ? mine(me) : "2".equals(t) ? approving(me) : copied(me);
            for (JsonObject l : st.where("leaves", p)) {
                if (!l.has("read_by")) l.add("read_by", new JsonArray());
                if (!Store.str(l, "read_by").contains("\"" + me + "\"")) l.getAsJsonArray("read_by").add(me);
            }
            return "已读";
        });
        s.api(Constants.HOLIDAY_FROM, r -> leaves(st, r, mine(r.uid()), true));
        s.api(Constants.HOLIDAY_COPY, r -> leaves(st, r, copied(r.uid()), true));
        s.api(Constants.MY_APPROVE_LIST, r -> leaves(st, r, "1".equals(r.s("final_result")) ? approving(r.uid()) : decided(r.uid()), false));
        // 传图助手: the page a scanned code names (".../demand_id/<id>/created_time/<t>/userId/<id>/qrcode_action/<a>").
        s.api(SWEEP, r -> {
            if (!r.uid().equals(r.s("userId"))) throw new ApiError("非法操作");
            String id = r.need("demand_id", "缺少需求");
            JsonObject d = st.find("debit_demands", "demand_id", id);
            JsonObject c = d == null ? null : st.find("customers", "customer_id", Store.str(d, "customer_id"));
            if (c == null) throw new ApiError("二维码已失效");
            JsonObject o = new JsonObject();
            o.addProperty("page_title", Store.str(c, "realname") + "的需求资料");
            o.addProperty("demand_id", id);
            return o;
        });
        s.upgrade = new Uploads(st)::redirect;
        s.api(Constants.GET_REMINDER_LIST, r -> {
            String me = r.uid();
            List<JsonObject> done = st.where("reminders", m -> me.equals(Store.str(m, "user_id")) && "1".equals(Store.str(m, "is_deal")));
            done.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "reminder_time")), Store.secs(Store.str(a, "reminder_time"))));
            Req.Page p = r.page(done, 10);
            JsonObject o = new JsonObject();
            o.add("list", p.array());
            o.addProperty("this_page", p.thisPage);
            o.addProperty("page_size", 10);
            o.addProperty("count_page", p.countPage);
            JsonArray todo = new JsonArray();
            for (JsonObject m : st.where("reminders", m -> me.equals(Store.str(m, "user_id")) && !"1".equals(Store.str(m, "is_deal")))) todo.add(m);
            o.add("not_deal_list", todo);
            return o;
        });
        s.api(Constants.GET_REMINDER_INFO, r -> {
            JsonObject o = Req.copy(reminder(st, r));
            String type = Store.str(o, "client_type");
            JsonObject c = st.find("2".equals(type) ? "funders" : "customers", "2".equals(type) ? "funder_id" : "customer_id", Store.str(o, "client_id"));
            o.addProperty("client_name", c == null ? "" : Store.str(c, "realname"));
            return o;
        });
        s.api(Constants.REQUEST_ADD_REMINDER, r -> {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", r.uid());
            m.addProperty("content", r.need("content", "请输入提醒内容"));
            m.addProperty("reminder_time", Store.now());
            m.addProperty("explain", "");
            m.addProperty("client_id", "0");
            m.addProperty("client_type", "");
            m.addProperty("is_deal", "0");
            return st.add("reminders", "id", m);
        });
        s.api(Constants.UPDATE_REMINDER_INFO, r -> {
            JsonObject m = reminder(st, r);
            if (r.params.containsKey("content")) r.need("content", "请输入提醒内容");
            for (String k : new String[]{"is_deal", "content", "reminder_time", "explain", "client_id"})
                if (r.has(k) || "explain".equals(k) && r.params.containsKey(k)) m.addProperty(k, r.params.get(k));
            return "保存成功";
        });
        s.api(Constants.DELETE_REMINDER_INFO, r -> {
            st.remove("reminders", reminder(st, r));
            return "删除成功";
        });
        s.api(Constants.FEED_BACK, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", r.uid());
            f.addProperty("created_time", Store.now());
            for (java.util.Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equals("sign") && !e.getKey().equals("sessionId")) f.addProperty(e.getKey(), e.getValue());
            if (Store.str(f, "content").isEmpty() && Store.str(f, "title").isEmpty()) throw new ApiError("请填写反馈内容");
            return st.add("feedbacks", "id", f);
        });
        s.api(Constants.CARD_COMMENT_IMG, r -> {
            r.me();
            if (r.files.isEmpty()) throw new ApiError("1003", "请选择图片");
            JsonArray urls = new JsonArray();
            for (Req.Upload u : r.files) urls.add(st.save(u.name, u.bytes));
            JsonObject o = new JsonObject();
            o.add("list", urls);
            return o;
        });
    }

    /** The path a workbench scan code points at. */
    static final String SWEEP = "api/station/sweep";

    /**
     * A leave list of the workbench: the leaves p admits, filtered by the result the app sends (final_result in the
     * app's coding, "" for all; the approval list's own values are its tab), the submit day range and search words.
     */
    private static JsonObject leaves(Store st, Req r, Predicate<JsonObject> p, boolean byResult) throws ApiError {
        String result = byResult ? r.s("final_result") : "";
        long from = r.has("day_start") ? Store.secs(r.s("day_start")) : -1, to = r.has("day_end") ? Store.secs(r.s("day_end")) + 86399 : -1;
        String keys = r.s("keys");
        return LeaveApi.rows(st, r, st.where("leaves", x -> p.test(x) && LeaveApi.matches(st, x, keys)
                && (result.isEmpty() || result.equals(LeaveApi.appResult(Store.str(x, "final_result"))))
                && (from < 0 || Store.secs(Store.str(x, "created_time")) >= from)
                && (to < 0 || Store.secs(Store.str(x, "created_time")) <= to)));
    }

    private static JsonObject reminder(Store st, Req r) throws ApiError {
        JsonObject m = st.get("reminders", "id", r.s("id"));
        if (!r.uid().equals(Store.str(m, "user_id"))) throw new ApiError("无权操作该提醒");
        return m;
    }

    static Predicate<JsonObject> mine(String me) {
        return l -> me.equals(Store.str(l, "user_id"));
    }

    static Predicate<JsonObject> approving(String me) {
        return l -> me.equals(Store.str(l, "approver_id")) && "0".equals(Store.str(l, "final_result"));
    }

    /** Leaves the user has approved (status 3) or rejected (status 2). */
    static Predicate<JsonObject> decided(String me) {
        return l -> {
            for (com.google.gson.JsonElement e : l.getAsJsonArray("approval")) {
                JsonObject a = e.getAsJsonObject();
                if (me.equals(Store.str(a, "approval_id")) && Store.str(a, "status").matches("[23]")) return true;
            }
            return false;
        };
    }

    static Predicate<JsonObject> copied(String me) {
        return l -> Store.str(l, "copy_ids").contains("\"" + me + "\"");
    }

    private static int unread(Store st, String me, Predicate<JsonObject> p) {
        return st.where("leaves", l -> p.test(l) && !Store.str(l, "read_by").contains("\"" + me + "\"")).size();
    }

    /**
     * The upload assistant's websocket. The HTTP server cannot hand over its socket, so an upgrade request to the host
     * is redirected (307) to this small websocket listener on its own port. Each text message is a SocketMessageBean
     * {userId, sessionId, imageList, demandId, qrcode_action}: with a live session its images are stored in
     * "photo_uploads" and the answer is {"code":"1000"}, else {"code":"10000"}; a message that is not one gets 1001.
     */
    static class Uploads {
        private final Store st;
        private java.net.ServerSocket listener;

        Uploads(Store st) {
            this.st = st;
        }

        void redirect(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
            ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + port() + "/");
            ex.sendResponseHeaders(307, -1);
            ex.close();
        }

        private synchronized int port() throws java.io.IOException {
            if (listener == null) {
                listener = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
                Thread accept = new Thread(() -> {
                    while (true) {
                        try {
                            java.net.Socket socket = listener.accept();
                            Thread t = new Thread(() -> serve(socket), "upload-socket");
                            t.setDaemon(true);
                            t.start();
                        } catch (java.io.IOException e) {
                            return;
                        }
                    }
                }, "upload-listener");
                accept.setDaemon(true);
                accept.start();
            }
            return listener.getLocalPort();
        }

        private void serve(java.net.Socket socket) {
            try (java.net.Socket sock = socket) {
                java.io.InputStream in = new java.io.BufferedInputStream(sock.getInputStream());
                java.io.OutputStream out = sock.getOutputStream();
                String key = null;
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                }
                if (key == null) return;
                String accept = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + accept + "\r\n\r\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
                out.flush();
                java.io.ByteArrayOutputStream message = new java.io.ByteArrayOutputStream();
                while (true) {
                    int b0 = in.read(), b1 = in.read();
                    if (b0 < 0 || b1 < 0) return;
                    int opcode = b0 & 0x0F;
                    long len = b1 & 0x7F;
                    if (len == 126) len = (in.read() << 8) | in.read();
                    else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                    }
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) readFully(in, mask);
                    byte[] payload = new byte[(int) len];
                    readFully(in, payload);
                    if ((b1 & 0x80) != 0) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                    if (opcode == 8) {
                        frame(out, 8, payload);
                        return;
                    }
                    if (opcode == 9) {
                        frame(out, 10, payload);
                        continue;
                    }
                    if (opcode == 1 || opcode == 0) message.write(payload);
                    if ((b0 & 0x80) != 0 && message.size() > 0) {
                        String reply = StubServer.GSON.toJson(receive(new String(message.toByteArray(), java.nio.charset.StandardCharsets.UTF_8)));
                        message.reset();
                        frame(out, 1, reply.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                // the phone went away
            }
        }

        private JsonObject receive(String text) {
            JsonObject answer = new JsonObject();
            try {
                JsonObject m = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
                String user = Store.str(m, "userId");
                if (!user.equals(st.sessionUser(Store.str(m, "sessionId")))) {
                    answer.addProperty("code", "10000");
                    answer.addProperty("msg", "登录已失效，请重新登录");
                    return answer;
                }
                JsonObject upload = new JsonObject();
                upload.addProperty("user_id", user);
                upload.addProperty("demand_id", Store.str(m, "demandId"));
                upload.addProperty("qrcode_action", Store.str(m, "qrcode_action"));
                upload.add("images", m.has("imageList") ? m.get("imageList") : new JsonArray());
                upload.addProperty("created_time", Store.now());
                st.add("photo_uploads", "id", upload);
                answer.addProperty("code", "1000");
                answer.addProperty("msg", "上传成功");
            } catch (RuntimeException e) {
                answer.addProperty("code", "1001");
                answer.addProperty("msg", "消息格式错误");
            }
            return answer;
        }

        private static void frame(java.io.OutputStream out, int opcode, byte[] payload) throws java.io.IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) out.write(payload.length);
            else {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            }
            out.write(payload);
            out.flush();
        }

        private static String readLine(java.io.InputStream in) throws java.io.IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
            return b.toString();
        }

        private static void readFully(java.io.InputStream in, byte[] into) throws java.io.IOException {
            for (int off = 0; off < into.length; ) {
                int n = in.read(into, off, into.length - off);
                if (n < 0) throw new java.io.EOFException();
                off += n;
            }
        }
    }
}
