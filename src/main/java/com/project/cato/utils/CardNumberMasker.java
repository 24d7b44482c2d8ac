/*
 * Masks a card number for display by keeping its last three characters and turning each earlier
 * character into an asterisk, with the asterisks laid out in space-separated groups of four.
 */
package com.project.cato.utils;

/**
 * 卡号加星显示
 *
 */
public class CardNumberMasker {

    /**
     * 将卡号除最后三位以外的数字替换成*号,每四个*号之间以空格分隔
     *
     * @param cardNumber 卡号
     * @return 将卡号加星后的结果
     */
    public static String maskCardNumber(String cardNumber) {
        // Inputs of three characters or fewer come back unchanged; a null input throws
        // NullPointerException here.
        if (cardNumber.length() > 3) {
            // 截取除最后三位的卡号
            String preCardNumber = cardNumber.substring(0, cardNumber.length() - 3);
            // ****添加总长度
            String asterisk = "";
            // Adds one **** group per full four characters of the prefix; for example, a
            // 16-character prefix gives four groups.
            for (int i = 0; i < preCardNumber.length() / 4; i++) {
                if (asterisk == null || "".equals(asterisk)) {
                    asterisk += "****";
                } else {
                    asterisk += " ****";
                }
            }
            //如果截取的卡号长度可以被四整除,就不用添加剩余星号
            if (preCardNumber.length() % 4 == 0) {
                cardNumber = asterisk + " " + cardNumber.substring(cardNumber.length() - 3, cardNumber.length());
            } else {
                //不能整除，有余数，得添加剩余星号
                String y_asterisk = "";
                // Runs prefix length modulo four times, counting the stars already placed; for
                // example, 1234567890 has a seven-character prefix and gives **** *** 890, while
                // 12345 gives ** 345.
                for (int i = 0; i < preCardNumber.length() - asterisk.replaceAll(" ", "").length(); i++) {
                    if (i == 0) {
                        if (asterisk == null || "".equals(asterisk)) {
                            y_asterisk += "*";
                        } else {
                            y_asterisk += " *";
                        }
                    } else {
                        y_asterisk += "*";
                    }
                }
                cardNumber = asterisk + y_asterisk + " " + cardNumber.substring(cardNumber.length() - 3, cardNumber.length());
            }
        }
        return cardNumber;
    }
}
