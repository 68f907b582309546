package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes bills to a CSV file (UTF-8), one bill a line under a header: date, type, category,
 * amount, note.
 */
public class CsvWriter {

    public static void write(String path, List<BillEntity> bills) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write("日期,类型,分类,金额,备注\n");
            for (BillEntity bill : bills) {
                writer.write(FormatUtils.formatDate(bill.happenDate) + ","
                        + (bill.type == 0 ? "支出" : "收入") + ","
                        + escape(bill.subTypeName) + ","
                        + FormatUtils.formatMoney(bill.money) + ","
                        + escape(bill.remarks) + "\n");
            }
        }
    }

    /** Quotes a field holding a comma, quote or line break, doubling its quotes. */
    private static String escape(String field) {
        if (field == null) {
            return "";
        }
        if (field.contains(",") || field.contains("\"") || field.contains("\n")) {
            return "\"" + field.replace("\"", "\"\"") + "\"";
        }
        return field;
    }
}
