/*
 * Checks the two screens that describe an ingredient. The first is the page reached by tapping an
 * ingredient in a conversation answer, with choosing, nutrition, cooking, recipes and pairings.
 * The second is the information screen opened directly with a search string. Both lead into a
 * recipe search for the same ingredient, which the tests read from the search intent's extra.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.AiResultInfoDis;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSpeak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ingredient page, the ingredient information. */
@RunWith(RobolectricTestRunner.class)
public class IngredientTest {

	@Test
	public void ingredientPageShowsHowToChooseStoreAndEatItsRecipesAndPairings() {
		Host host = Recipe.conversation();
		Recipe.tapAnswer(host, "土豆", "土豆");
		AiFooderContent page = host.top(AiFooderContent.class);

		String texts = host.texts();
		// host.texts() gives the screen's visible text. Each assertion passes it as the message,
		// so a failure shows what was on screen when a phrase is missing.
		assertTrue(texts, texts.contains("怎么挑选 | 挑表皮光滑、无伤痕的") && texts.contains("营养功效 | 性平味甘，健脾和胃"));
		assertTrue(texts, texts.contains("怎么吃 | 炒 | 切丝泡去淀粉大火快炒"));
		assertTrue(texts, texts.contains("土豆炖牛肉") && texts.contains("酸辣土豆丝") && texts.contains("更多土豆的菜谱"));
		assertEquals(3, page.collocations.size());
		assertTrue(texts, texts.contains("牛肉 | 健脾和胃，营养互补") && texts.contains("柿子 | 同食不易消化"));

		host.click(R.id.tip_close);
		assertEquals(View.GONE, page.findViewById(R.id.tip_content).getVisibility());
		host.click(R.id.load_more);
		assertEquals("土豆", host.top(AiSearchMenuList.class).getIntent().getStringExtra("search"));
	}

	@Test
	public void ingredientInformationOpensItsSectionsAndRecipes() {
		Host host = Recipe.signedIn();
		host.open(new Intent(Host.app(), AiResultInfoDis.class).putExtra(AiSpeak.SEARCHSTR, "番茄"));
		AiResultInfoDis info = host.top(AiResultInfoDis.class);

		String texts = host.texts();
		assertTrue(texts, texts.contains("适宜口干食欲不振者 | 番茄针对适宜的说明（依据）"));
		assertTrue(texts, texts.contains("番茄的简短介绍") && texts.contains("富含维生素C和番茄红素"));
		assertTrue(texts, texts.contains("番茄的选购和保存") && texts.contains("颜色红润均匀\n"));
		LinearLayout sections = info.listDefault;
		// The third child of listDefault is the introduction section. Its arrow collapses the
		// section's text to GONE.
		View intro = sections.getChildAt(2);
		intro.findViewById(R.id.ai_result_arrow).performClick();
		assertEquals(View.GONE, intro.findViewById(R.id.ai_result_info_text).getVisibility());

		// lastView opens a recipe search that carries the searched ingredient.
		info.lastView.performClick();
		host.settle();
		assertEquals("番茄", host.top(AiSearchMenuList.class).getIntent().getStringExtra(AiSpeak.SEARCHSTR));
	}
}
