/*
 * Opens screens no other screen starts, with intents shaped like those of their nearest callers:
 * commodity categories, the merchant area popup and the resale-goods screen. It checks their
 * adapter types and rows against the backend.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.yd.ydjidongjiaoyu.activity.CommdiyClassifyActivty;
import com.yd.ydjidongjiaoyu.activity.FenxiaoShopActivity;
import com.yd.ydjidongjiaoyu.activity.UpdateInformationActivity;
import com.yd.ydjidongjiaoyu.adapter.BsAreaAdapter;
import com.yd.ydjidongjiaoyu.adapter.BsDiquAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommdiyClassifyAdapter;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans1;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 应用里没有谁打开的界面: 直接打开, 它们的 adapter 显示后台的行 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	@Test
	public void commodityCategoriesShowWithTheirSubcategories() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// 同 ChildCatalogAdapter 打开商城界面时带的 data
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getc());
		CommdiyClassifyActivty a = TestApp.start(CommdiyClassifyActivty.class, new Intent().putExtras(b));
		// Two top categories, each row holding a nested grid of its subcategories.
		AdapterView<?> l = BusinessTest.list(a, R.id.gridview);
		assertTrue(l.getAdapter() instanceof CommdiyClassifyAdapter);
		TestApp.waitUntil(() -> l.getAdapter().getCount() == 2);
		// 一级分类, 下面的格子: "全部" + 二级分类
		View row = l.getAdapter().getView(0, null, l);
		assertTrue(TestApp.rows(l).contains("特产"));
		assertTrue(TestApp.rows(l).contains("工艺品"));
		AdapterView<?> sub = (AdapterView<?>) row.findViewById(R.id.parent_lv);
		assertEquals(2, sub.getAdapter().getCount());
		// "全部" is put before the subcategories, so one subcategory, 食品, makes 2.
		assertEquals("全部\n食品\n", TestApp.rows(sub));
	}

	@Test
	public void merchantAreaPopupListsProvincesAndTheirRegions() throws Exception {
		TestApp.behindCheck();
		MerchantTest.signInMerchant();
		// 同 ChooseMapActivity: 不带参数
		UpdateInformationActivity a = TestApp.start(UpdateInformationActivity.class, new Intent());
		// 等地区答复到了再开弹窗, 像用户那样
		java.lang.reflect.Field f = UpdateInformationActivity.class.getDeclaredField("listare");
		f.setAccessible(true);
		TestApp.waitUntil(() -> {
			try {
				return !((java.util.List<?>) f.get(a)).isEmpty();
			} catch (IllegalAccessException e) {
				// The lambda cannot throw a checked exception, so it is rethrown unchecked.
				throw new AssertionError(e);
			}
		});
		a.initAreaPopWindow();
		PopupWindow p = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
		ListView prov = (ListView) p.getContentView().findViewById(R.id.lv_prov);
		assertTrue(prov.getAdapter() instanceof BsAreaAdapter);
		TestApp.waitUntil(() -> TestApp.rows(prov).contains("黔西南"));
		// 点省份: 右边列出它的地区
		prov.performItemClick(prov.getAdapter().getView(0, null, prov), 0, 0);
		ListView diqu = (ListView) p.getContentView().findViewById(R.id.lv_diqu);
		assertTrue(diqu.getAdapter() instanceof BsDiquAdapter);
		assertEquals("兴义\n安龙\n兴仁\n", TestApp.rows(diqu));
	}

	/** 分销商品 (FenxiaoShopActivity), 没登录时也打开, 取到商品 */
	@Test
	@SuppressWarnings("unchecked")
	public void resaleGoodsOpenForGuest() throws Exception {
		ArrayList<CustomerNavigationBean> nav = MallTest.shopState();
		// 商品没有图片和属性, 另有两个规格: 一个没有名字, 一个名字里有空格
		Server.table("goods").get(0).remove("propertys");
		// Adds specs 4 and 5; a spinner count of 3 means one spec was already there.
		MallTest.specs().addAll((List<Object>) backend.Json.parse("[{\"shop_id\":\"4\",\"shop_name\":\"\",\"stock\":\"5\"},{\"shop_id\":\"5\",\"shop_name\":\"大 盒\",\"stock\":\"7\"}]"));
		Bundle b = new Bundle();
		b.putSerializable("data", nav);
		b.putSerializable("bean", (FenXiaoBeans1) new JsonObjectParse("{id:'1',pname:'兴义糯米饭礼盒'}", FenXiaoBeans1.class).getObj());
		FenxiaoShopActivity a = TestApp.start(FenxiaoShopActivity.class, new Intent().putExtras(b).putExtra("id", "1").putExtra("num", "1"));
		TestApp.waitForText(a, "兴义糯米饭礼盒");
		TestApp.waitForText(a, "剩余100件");
		// 下拉框一个规格一项, 选第三项显示第三个规格的库存
		Spinner spinner = (Spinner) a.findViewById(R.id.spinner1);
		assertEquals(3, spinner.getCount());
		// Index 2 is the third spec, 大 盒, whose stock is 7.
		spinner.setSelection(2);
		TestApp.waitForText(a, "剩余7件");
		// 关掉后图片翻页的线程也结束
		a.finish();
		MallTest.bannerThreadEnds(FenxiaoShopActivity.class);
	}
}
