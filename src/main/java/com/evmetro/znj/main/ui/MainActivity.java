package com.evmetro.znj.main.ui;

import com.evmetro.znj.R;

/**
 * 主界面：广播、资讯、本地生活、社区、我的 五个标签页
 */
public class MainActivity extends BaseTabActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }
}
