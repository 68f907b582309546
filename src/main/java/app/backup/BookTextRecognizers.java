package app.backup;

import android.text.TextUtils;

import com.melvetro.date.parser.ParserDate;
import com.melvetro.speech.book.api.ITextRecognizer;
import com.melvetro.speech.book.bean.BookRecognizerBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a bill from recognized text: the amount, the category (by key words, in the names of the
 * default categories), income or expense by the category, and the day through the date parser.
 * load returns a new recognizer for the text, so the shared instance holds no state.
 */
public class BookTextRecognizers implements ITextRecognizer<List<String>, BookRecognizerBean> {

    private static final BookTextRecognizers INSTANCE = new BookTextRecognizers(null, null);

    /** An amount said with its unit ("25元", "3.5块"). */
    private static final Pattern AMOUNT_WITH_UNIT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(?:元|块|圆)");
    /** Any number that is not a day or month ("3号", "5日", "6月"). */
    private static final Pattern NUMBER = Pattern.compile("(\\d+(?:\\.\\d+)?)(?![\\d.号日月])");

    private static final String OTHER_EXPENSE = "其他";

    /** Expense categories and their key words; the first category with a word in the text wins. */
    private static final String[][] EXPENSE_WORDS = {
            {"蔬菜", "买菜", "蔬菜"},
            {"水果", "水果", "苹果", "香蕉", "西瓜", "橙子"},
            {"零食", "零食", "饮料", "薯片"},
            {"餐饮", "早餐", "早饭", "午餐", "午饭", "晚餐", "晚饭", "夜宵", "吃饭", "外卖", "餐", "饭", "奶茶", "咖啡"},
            {"交通", "打车", "出租", "地铁", "公交", "加油", "停车", "高铁", "火车", "机票", "车费"},
            {"购物", "超市", "购物", "网购", "淘宝", "京东"},
            {"日用", "日用", "纸巾", "洗发水", "牙膏"},
            {"运动", "运动", "健身", "游泳", "球"},
            {"娱乐", "电影", "游戏", "唱歌", "娱乐"},
            {"通讯", "话费", "流量", "宽带"},
            {"服饰", "衣服", "裤子", "裙子", "鞋", "帽子"},
            {"美容", "化妆品", "美容", "理发", "美甲"},
            {"住房", "房租", "电费", "水费", "燃气", "物业"},
            {"医疗", "医院", "看病", "药"},
            {"学习", "学费", "培训", "学习"},
            {"书籍", "书"}
    };

    /** Income categories and their key words. */
    private static final String[][] INCOME_WORDS = {
            {"工资", "工资", "薪水", "奖金"},
            {"兼职", "兼职"},
            {"理财", "理财", "利息", "收益", "基金", "股票"},
            {"礼金", "红包", "礼金"}
    };

    private final String text;
    private final List<String> words;

    private BookTextRecognizers(String text, List<String> words) {
        this.text = text;
        this.words = words;
    }

    public static BookTextRecognizers getInstance() {
        return INSTANCE;
    }

    /**
     * The spoken words, in order; the text is the words joined.
     */
    @Override
    public ITextRecognizer<List<String>, BookRecognizerBean> load(List<String> words) {
        return new BookTextRecognizers(words == null ? null : TextUtils.join("", words), words);
    }

    @Override
    public ITextRecognizer<List<String>, BookRecognizerBean> load(String text) {
        return new BookTextRecognizers(text, null);
    }

    /**
     * Null for empty text. A text without an amount gives amount 0, one without a day time 0.
     */
    @Override
    public BookRecognizerBean analysis() {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        BookRecognizerBean bean = new BookRecognizerBean();
        bean.setWholeText(text);
        bean.setWords(words);
        bean.setBookAmount(readAmount(text));

        String classify = findClassify(INCOME_WORDS, text);
        if (classify != null) {
            bean.setBookType(1);
        } else {
            classify = findClassify(EXPENSE_WORDS, text);
            bean.setBookType(0);
        }
        bean.setBookClassify(classify == null ? OTHER_EXPENSE : classify);

        ParserDate date = new ParserDate();
        DateJsonParser parser = DateJsonParser.getInstance();
        parser.applyJsonToDate(date, parser.getTitleParser().parse(text));
        if (date.isAvailable() && date.getStartDate() != null) {
            bean.setBookTimeInMills(date.getStartDate().getTime());
        }
        return bean;
    }

    private static float readAmount(String text) {
        Matcher matcher = AMOUNT_WITH_UNIT.matcher(text);
        if (!matcher.find()) {
            matcher = NUMBER.matcher(text);
            if (!matcher.find()) {
                return 0f;
            }
        }
        try {
            return Float.parseFloat(matcher.group(1));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static String findClassify(String[][] table, String text) {
        for (String[] row : table) {
            for (int i = 1; i < row.length; i++) {
                if (text.contains(row[i])) {
                    return row[0];
                }
            }
        }
        return null;
    }
}
