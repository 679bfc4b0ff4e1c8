// Stand-in game server for trying the client on this machine: it listens on
// loopback, prints every message the client sends, answers the log-in, and
// sends one message of each kind the client handles when a console line is
// typed. It is not a game server: it has no game rules.
//
// Run: java stubs/GameServer.java [port]   (or -Dgame.port=N; default 9876)
// Frame (both directions): byte cmd, short payload length, payload bytes.
// Field types: I = int, S = UTF string, B = byte, Z = boolean, H = short;
// T (console only) = the rest of the line as one UTF string.

import java.io.*;
import java.net.*;

public class GameServer {

    static final Object LOCK = new Object();
    static Socket client;
    static DataOutputStream out;

    // Client -> server messages: "cmd NAME:fields".
    static final String[] IN = new String[256];
    static {
        String[] table = {
            "1 LOGIN:I mode,S code", "2 REQUEST:I code,I arg", "3 MENU_REQUEST:I code",
            "4 ACTION:I target,B kind,I arg", "5 USE_ITEM:H item", "6 CHANGE_MAP:I map,I zone",
            "7 CHAT:S text", "8 INPUT_REQUEST:I a,I b,I c", "9 BUY:H item,B count,I mode",
            "10 SEND_ACTION:I id,I type,I arg", "15 LEAVE:", "16 COUNT:B pieces",
            "17 READY:Z ready", "18 TARGET:I id", "19 SEAT:I seat", "20 START:",
            "21 AMOUNT:I amount", "22 ITEM_TEXT:S text", "23 TABLE_CHAT:S text",
        };
        for (String s : table) {
            int sp = s.indexOf(' ');
            IN[Integer.parseInt(s.substring(0, sp))] = s.substring(sp + 1);
        }
    }

    // Console commands: word, cmd, name, fields, repeated group, usage.
    // Group "n:..." is written as I count then the fields per entry.
    static final String[][] OUT = {
        {"player", "2", "PLAYER", "B points,I stamina,I amount", "", "<points> <stamina> <amount>"},
        {"map", "3", "MAP", "I mapId,I type", "", "<mapId> <type>"},
        {"chars", "4", "CHARS", "", "n:I id,S name", "<id> <name> [<id> <name> ...]"},
        {"info", "5", "INFO", "T text", "", "<text...>"},
        {"chat", "6", "CHAT", "T text", "", "<text...>"},
        {"items", "7", "ITEMS", "", "n:I id,I qty,I stack", "<id>:<qty>:<stack> ..."},
        {"equip", "8", "EQUIPMENT", "", "n:I id,I qty,I stack", "<id>:<qty>:<stack> ..."},
        {"room", "30", "ROOM", "B pieces,B bonuses,I owner,I time", "n:I id,S name",
            "<pieces> <bonuses> <owner> <time> <id>:<name> ...  (one per seat, 2 or 4; -1:- = empty seat)"},
        {"join", "31", "ROOM_JOIN", "I seat,I id,S name", "", "<seat> <id> <name>"},
        {"leave", "32", "ROOM_LEAVE", "I id", "", "<id>"},
        {"owner", "33", "ROOM_OWNER", "I id", "", "<id>"},
        {"time", "34", "ROOM_TIME", "I time", "", "<seconds>"},
        {"ready", "35", "ROOM_READY", "I id,Z ready", "", "<id> <0|1>"},
        {"say", "36", "ROOM_CHAT", "I id,T text", "", "<id> <text...>"},
        {"marker", "37", "ROOM_MARKER", "I id,I marker", "", "<id> <marker>"},
        {"closed", "38", "ROOM_CLOSED", "", "", ""},
        {"start", "39", "ROUND_START", "", "", ""},
        {"over", "40", "ROUND_OVER", "", "", ""},
        {"bought", "48", "BOUGHT", "", "", ""},
    };

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("game.port", 9876);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getInetAddress().getHostAddress() + ":" + port);
        Thread console = new Thread(GameServer::console);
        console.setDaemon(true);
        console.start();
        while (true) {
            Socket s = server.accept();
            s.setTcpNoDelay(true);
            synchronized (LOCK) {
                if (client != null) {
                    client.close(); // its reader thread prints "client closed"
                }
                client = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            }
            System.out.println("client connected");
            new Thread(() -> read(s)).start();
        }
    }

    static void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int cmd = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                System.out.println("<- " + decode(cmd, payload));
                if (cmd == 1) {
                    send(1, "LOGIN_OK", "I id,S name,I amount,B points,I stamina,I limit", "",
                        "1001 Player1 5000 100 100 100000");
                } else if (cmd == 9) {
                    write(48, new byte[0], "-> BOUGHT");
                } else if (cmd == 15) {
                    write(38, new byte[0], "-> ROOM_CLOSED");
                }
            }
        } catch (IOException e) {
            // end of stream or socket closed
        } finally {
            synchronized (LOCK) {
                if (client == s) {
                    client = null;
                    out = null;
                }
            }
            try {
                s.close();
            } catch (IOException e) {
            }
            System.out.println("client closed");
        }
    }

    static String decode(int cmd, byte[] payload) {
        String spec = IN[cmd & 0xFF];
        if (spec == null) {
            return "cmd " + cmd + " payload=" + hex(payload);
        }
        String[] parts = spec.split(":", 2);
        StringBuilder line = new StringBuilder(parts[0]);
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(payload));
        try {
            for (String f : parts[1].split(",")) {
                if (f.isEmpty()) {
                    continue;
                }
                line.append(' ').append(f.substring(2)).append('=');
                switch (f.charAt(0)) {
                    case 'I': line.append(d.readInt()); break;
                    case 'H': line.append(d.readUnsignedShort()); break;
                    case 'B': line.append(d.readByte()); break;
                    case 'Z': line.append(d.readBoolean()); break;
                    default: line.append('"').append(d.readUTF()).append('"');
                }
            }
            if (d.available() > 0) {
                line.append(" (").append(d.available()).append(" extra bytes, payload=").append(hex(payload)).append(')');
            }
        } catch (IOException e) {
            line.append(" (short payload=").append(hex(payload)).append(')');
        }
        return line.toString();
    }

    static void console() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                command(line.trim());
            }
        } catch (IOException e) {
            System.out.println("console: " + e);
        }
        // stdin ended: keep serving the client
    }

    static void command(String line) {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1].trim() : "";
        String usage = "unknown command '" + w[0] + "', type help";
        try {
            if (w[0].equals("help")) {
                for (String[] c : OUT) {
                    System.out.println("  " + (c[0] + " " + c[5]).trim() + "   -> cmd " + c[1] + " " + c[2]);
                }
                System.out.println("  code <n>   -> bare message with command byte n (-128..127)");
                System.out.println("  help");
            } else if (w[0].equals("code")) {
                usage = "usage: code <n>   (n from -128 to 127)";
                int n = (int) num(rest, -128, 127);
                write(n, new byte[0], "-> cmd " + n);
            } else if (!w[0].isEmpty()) {
                for (String[] c : OUT) {
                    if (c[0].equals(w[0])) {
                        usage = "usage: " + (c[0] + " " + c[5]).trim();
                        send(Integer.parseInt(c[1]), c[2], c[3], c[4], rest);
                        return;
                    }
                }
                System.out.println(usage);
            }
        } catch (RuntimeException e) {
            System.out.println(usage);
        } catch (IOException e) {
            System.out.println("send failed: " + e);
        }
    }

    // Builds a payload from the words of `rest` by the field lists; bad input throws a RuntimeException.
    static void send(int cmd, String name, String fields, String group, String rest) throws IOException {
        String[] tok;
        if (rest.isEmpty()) {
            tok = new String[0];
        } else if (fields.contains("T ")) {
            tok = rest.split("\\s+", fields.split(",").length); // T is last: it keeps the rest of the line
        } else {
            tok = rest.replace(':', ' ').trim().split("\\s+");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        StringBuilder line = new StringBuilder("-> " + name);
        int i = put(d, fields, tok, 0, line);
        if (!group.isEmpty()) {
            String each = group.substring(2);
            int count = (tok.length - i) / each.split(",").length;
            if (count < 1) {
                throw new IllegalArgumentException("no entries");
            }
            d.writeInt(count);
            line.append(" count=").append(count);
            for (int k = 0; k < count; k++) {
                i = put(d, each, tok, i, line);
            }
        }
        if (i != tok.length || bytes.size() > 65535) {
            throw new IllegalArgumentException("bad input");
        }
        write(cmd, bytes.toByteArray(), line.toString());
    }

    static int put(DataOutputStream d, String fields, String[] tok, int i, StringBuilder line) throws IOException {
        if (fields.isEmpty()) {
            return i;
        }
        for (String f : fields.split(",")) {
            String v = tok[i++];
            line.append(' ').append(f.substring(2)).append('=');
            switch (f.charAt(0)) {
                case 'I': d.writeInt((int) num(v, Integer.MIN_VALUE, Integer.MAX_VALUE)); line.append(v); break;
                case 'H': d.writeShort((int) num(v, -32768, 65535)); line.append(v); break;
                case 'B': d.writeByte((int) num(v, -128, 255)); line.append(v); break;
                case 'Z': d.writeBoolean(num(v, 0, 1) == 1); line.append(v.equals("1")); break;
                default:
                    if (f.charAt(0) == 'S' && v.equals("-")) {
                        v = "";
                    }
                    d.writeUTF(v);
                    line.append('"').append(v).append('"');
            }
        }
        return i;
    }

    static long num(String v, long min, long max) {
        long n = Long.parseLong(v);
        if (n < min || n > max) {
            throw new IllegalArgumentException("out of range: " + v);
        }
        return n;
    }

    // Writes one whole frame to the connected client and prints `line`.
    static void write(int cmd, byte[] payload, String line) throws IOException {
        synchronized (LOCK) {
            if (out == null) {
                System.out.println("no client");
                return;
            }
            out.writeByte(cmd);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        }
        System.out.println(line);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.length() == 0 ? "(empty)" : s.toString();
    }
}
