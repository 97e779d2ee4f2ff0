/*
 * Drives the recipe page's comment screens through a Host from Recipe.page. A posted comment must
 * head the comment list, and the list loads more rows when its footer is clicked. Empty, refused
 * or signed-out comments must stay on the write screen.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiComment;
import com.cylara.guanjia.ai.AiCommentList;
import com.cylara.guanjia.main.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comments on a recipe: write one, read them page by page. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	@Test
	public void aPostedCommentLeadsTheListWhichPagesOn() {
		Host host = Recipe.page(R.id.to_comment, AiComment.class);
		host.type(R.id.content, "肉炖得软烂，真香");
		host.click(R.id.ok);

		AiCommentList list = host.top(AiCommentList.class);
		assertEquals("肉炖得软烂，真香", list.list.get(0).getContent());
		assertEquals("小厨", list.list.get(0).getUserName());
		// The first page holds exactly ten entries. Clicking the footer, which is the list's last
		// position, loads the rest. After that the loaded count equals num and the footer is
		// removed.
		assertEquals(10, list.list.size());
		ListView rows = list.getListView();
		rows.performItemClick(list.footview, rows.getCount() - 1, 0);
		host.settle();
		assertTrue(list.list.size() > 10);
		assertEquals(list.num, list.list.size());
		assertEquals(0, rows.getFooterViewsCount());
	}

	@Test
	public void emptyLoggedOutOrFailedCommentsStayUnsent() {
		Host host = Recipe.page(R.id.to_comment, AiComment.class);
		host.click(R.id.ok);
		assertEquals("评论内容不能为空", Host.toast());

		host.type(R.id.content, "好吃");
		// A wrong stored password makes the send fail while the write screen stays on top. An
		// emptied stored e-mail then counts as signed out, so the app asks to log in.
		Host.prefs().putValue("userpwd", "wrong");
		host.click(R.id.ok);
		assertEquals("发送失败", Host.toast());
		host.top(AiComment.class);

		Host.prefs().putValue("useremail", "");
		host.click(R.id.ok);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("未登录，是否登录？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		host.top(Login.class);
	}
}
