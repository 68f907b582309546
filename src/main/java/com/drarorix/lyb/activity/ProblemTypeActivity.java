/*
 * Shows a fixed list of six problem types; tapping one stores its text in the static selectedType
 * and closes the screen, while the back button closes it without changing the choice. Because the
 * field is static, the choice outlives this activity and is shared across the process until it is
 * overwritten.
 */
package com.drarorix.lyb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.BaseThemeActivity;

import app.backup.ProblemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProblemTypeActivity extends BaseThemeActivity {

    /**
     * Stays null until a type is picked, and keeps the previous pick when the user backs out.
     */
    public static String selectedType;

    private ListView listView;

    /**
     * 返回布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.lyb_activity_problem_type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> problemTypeList = new ArrayList<>();
        problemTypeList.add("城市定位错误");
        problemTypeList.add("软件闪退/停止运行/无响应");
        problemTypeList.add("建议新增功能");
        problemTypeList.add("实时天气数据不准");
        problemTypeList.add("预报天气与实际天气不匹配");
        problemTypeList.add("其它");

        listView = findViewById(R.id.lv_problem_type);
        final ProblemTypeAdapter adapter = new ProblemTypeAdapter(this, problemTypeList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter, e.g. position 5 yields
                // the last entry.
                selectedType = problemTypeList.get(position);
                finish();
            }
        });

        listView.setAdapter(adapter);
    }


    @Override
    public View getStatusBarView() {
        return findViewById(R.id.title_layout);
    }
}
