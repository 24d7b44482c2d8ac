// Stand-in for the app's backend (banks and payment processors included): the server's own
// content (fee table, bank styles, banners, news, card applications), web pages and images.
package cato.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Content {
    static final String VERSION = "1.0.2";
    static final String VIP_PRICE = "99.00";

    /**
     * The fee table /fee/fee serves. PayFee: % of a top-up or card cash-out. ApiFee: yuan per
     * repayment or settlement. PlanPayFee: % of a plan's total. PlanRepayFee: yuan per plan period.
     * PlanFee, RepayFee and SettleFee repeat PlanPayFee, PlanRepayFee and ApiFee.
     */
    static Map<String, Object> fees() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PayFee", "0.6");
        m.put("ApiFee", "2.00");
        m.put("PlanPayFee", "0.8");
        m.put("PlanRepayFee", "1.00");
        m.put("PlanFee", "0.8");
        m.put("RepayFee", "1.00");
        m.put("SettleFee", "2.00");
        return m;
    }

    /** Bank name, card colour and card-number prefixes; the last entry takes unknown numbers. */
    static final String[][] BANKS = {
            {"中国工商银行", "#C7000B", "622202,622208,621226,625330,427018"},
            {"中国建设银行", "#0A59A8", "621700,622700,436742,552801"},
            {"中国农业银行", "#009A8E", "622848,622845,625996,548478"},
            {"中国银行", "#B81C22", "621661,621785,456351,625907"},
            {"招商银行", "#D6000F", "622588,621483,439225,545620"},
            {"交通银行", "#1A3F8C", "622262,622260,405512,521899"},
            {"银联", "#3F7FD0", ""}};

    static int bankOf(String number) {
        for (int i = 0; i < BANKS.length - 1; i++) {
            for (String p : BANKS[i][2].split(",")) {
                if (number.startsWith(p)) return i;
            }
        }
        return BANKS.length - 1;
    }

    static List<Object> bankStyles(String base) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            l.add(Backend.map("BankName", BANKS[i][0], "Image", base + "/img/bank" + i + ".png", "BackGroud", BANKS[i][1]));
        }
        return l;
    }

    /** Page key, title, text: banner, news and card-application pages. */
    static final String[][] PAGES = {
            {"banner1", "信用卡智能还款", "绑定信用卡，设置还款计划，系统按计划自动还款。"},
            {"banner2", "邀请好友赚分润", "好友使用您的邀请码激活，每笔手续费您都有分润。"},
            {"banner3", "余额提现秒到账", "余额可随时提现到结算卡。"},
            {"middle", "新用户指南", "注册、实名、激活、绑卡，四步开始使用。"},
            {"news1", "还款计划使用说明", "保证金越高，还款笔数越少；延期天数越多，可选比例越低。"},
            {"news2", "关于交易密码的安全提示", "请勿向任何人透露交易密码和短信验证码。"},
            {"news3", "结算卡更换说明", "绑定新的结算卡会替换原有结算卡。"}};

    static Map<String, Object> banner(String base, int i) {
        return Backend.map("Id", String.valueOf(i + 1), "ImageUrl", base + "/img/" + PAGES[i][0] + ".png",
                "LinkUrl", base + "/page/" + PAGES[i][0], "Des", PAGES[i][1], "NewId", "");
    }

    static List<Object> news(String base, long startSeconds) {
        List<Object> l = new ArrayList<>();
        for (int i = 4; i < PAGES.length; i++) {
            long t = startSeconds - (i - 4) * 86400L;
            l.add(Backend.map("Title", PAGES[i][1], "Image", base + "/img/" + PAGES[i][0] + ".png",
                    "AddTime", String.valueOf(t), "ImageTime", t, "LinkUrl", base + "/page/" + PAGES[i][0], "sort", i - 3));
        }
        return l;
    }

    static List<Object> creditList(String base) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < BANKS.length - 1; i++) {
            l.add(Backend.map("Id", String.valueOf(i + 1), "Name", BANKS[i][0], "Image", base + "/img/bank" + i + ".png",
                    "Description", BANKS[i][0] + "信用卡，在线申请", "Isvalid", 1, "LinkUrl", base + "/page/apply" + i));
        }
        return l;
    }

    static String page(String key) {
        String title = null, text = "";
        for (String[] p : PAGES) {
            if (p[0].equals(key)) { title = p[1]; text = p[2]; }
        }
        if (key.startsWith("apply")) {
            int i = Math.max(0, Math.min(BANKS.length - 2, parse(key.substring(5))));
            title = BANKS[i][0] + "信用卡申请";
            text = "请填写申请资料，银行审核后寄出卡片。";
        }
        return title == null ? null : html(title, "<p>" + text + "</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain solid-colour 32x32 PNG; the colour follows the name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int w = 32;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0, k = 0; y < w; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
