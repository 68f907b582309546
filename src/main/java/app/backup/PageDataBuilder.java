package app.backup;

import com.melvetro.sbookkeeping.entity.BudgetParamsEntity;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;

/**
 * Builds the arguments of one budget page (categories, members or tags) from the picked period.
 */
public final class PageDataBuilder {
    private PageDataBuilder() {
    }

    public static BudgetParamsEntity build(DatePopupSelectEvent event, int subItemType) {
        BudgetParamsEntity params = new BudgetParamsEntity();
        if (event.type == AppConfig.Query.BY_WEEK) {
            params.dateType = AppConfig.Budget.DATE_TYPE_WEEK;
        } else if (event.type == AppConfig.Query.BY_YEAR) {
            params.dateType = AppConfig.Budget.DATE_TYPE_YEAR;
        } else {
            params.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
        }
        params.subItemType = subItemType;
        params.year = event.year;
        params.month = event.month;
        params.weekStart = event.weekStart;
        params.weekEnd = event.weekEnd;
        return params;
    }
}
