/*
 * Turns Chinese text into lowercase, toneless pinyin with pinyin4j, one character at a time, for
 * sorting and indexing cities. A lazily created singleton holds the output format set up in its
 * constructor. toPinyin asks pinyin4j for every reading of a character and keeps the one whose
 * first letter matches gbInitial, which finds the character's GB2312 code in a table of start
 * codes.
 */
package com.nornelin.util;

import java.nio.charset.Charset;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、无声调），用于城市列表排序和字母索引
 */
public class PinyinHelper {
    private static PinyinHelper instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * 汉字转拼音，其它字符原样（转小写）保留。
     * 多音字取首字母与 GB2312 一级汉字位置相符的读音（一级汉字按常用读音排序，如“长沙”取 chang），“重”取 chong
     */
    public String toPinyin(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins == null || pinyins.length == 0) {
                // Characters without readings, such as ASCII, pass through lowercased: "A1"
                // becomes "a1".
                sb.append(Character.toLowerCase(c));
                continue;
            }
            // The first reading is the fallback whenever no reading starts with the chosen
            // initial, including when gbInitial returns 0.
            String pinyin = pinyins[0];
            // 城市名里“重”读 chong（重庆），不取一级汉字位置的 zhong
            char initial = c == '重' ? 'c' : gbInitial(c);
            for (String p : pinyins) {
                if (p.charAt(0) == initial) {
                    pinyin = p;
                    break;
                }
            }
            sb.append(pinyin);
        }
        return sb.toString();
    }

    // GB2312 一级汉字各拼音首字母的起始区位码
    private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * Each letter pairs with the start code at the same index, so both must keep 23 entries.
     */
    private static final String GB_LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * GB2312 一级汉字的拼音首字母，其它字符返回 0
     */
    private static char gbInitial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // ASCII encodes to one byte, and a character outside GB2312 is replaced by a one-byte
        // substitute, so both return 0.
        if (bytes.length < 2) {
            return 0;
        }
        // The two bytes form one big-endian code: bytes 0xB0 and 0xC5 give 0xB0C5.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code > 0xD7F9) {
            return 0;
        }
        // Scanning from the end finds the last start code not above the code; 0xB0C5 lands on
        // index 1, giving 'b', and codes below 0xB0A1 fall through to 0.
        for (int i = GB_CODES.length - 1; i >= 0; i--) {
            if (code >= GB_CODES[i]) {
                return GB_LETTERS.charAt(i);
            }
        }
        return 0;
    }
}
