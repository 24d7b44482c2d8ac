package com.alnelin.common.activities;

/**
 * 列表界面的基类, 带标题栏
 */
public abstract class ListActivity extends TitleActivity {
}
