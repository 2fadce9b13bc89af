/*
 * Plays DaTiActivity's quiz against StubBackend's server: loading a creed's questions, choosing
 * answers, submitting them, and the success, failure and expired-login outcomes. pick waits for a
 * question title, taps answer i and then taps next, and score waits until the result view exists.
 * Each test logs in through StubBackend.login before opening the quiz. The first two also build a
 * MainActivity, whose pager shows which tab the result screen's buttons switch to.
 */
package com.nortavel.market.dati;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortavel.market.MainActivity;
import com.nortavel.market.MyApplication;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.classify.CreedDetailActivity;
import com.nortavel.market.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    private static DaTiActivity openQuiz(String creedId) {
        Intent intent = new Intent().putExtra("creedId", creedId);
        return Robolectric.buildActivity(DaTiActivity.class, intent).setup().get();
    }

    private static String title(Activity quiz) {
        return ((TextView) quiz.findViewById(R.id.tv_dati_title)).getText().toString();
    }

    private static View answer(Activity quiz, int i) {
        RecyclerView list = quiz.findViewById(R.id.recyclerView);
        // The holder is null until the question's answers are bound and laid out, so it is polled
        // first.
        StubBackend.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits for the question, picks answer i of it and taps next. */
    private static void pick(Activity quiz, String question, int i) {
        // Matching by prefix lets callers pass just the number, such as "2.".
        StubBackend.await(() -> title(quiz).startsWith(question));
        answer(quiz, i).performClick();
        quiz.findViewById(R.id.btn_dati_next).performClick();
    }

    /** The result screen's score, once it shows. */
    private static String score(Activity quiz) {
        // The score view exists only once the last answer has been submitted, so its presence
        // marks the result screen.
        StubBackend.await(() -> quiz.findViewById(R.id.tv_dati_result_jifen) != null);
        return ((TextView) quiz.findViewById(R.id.tv_dati_result_jifen)).getText().toString();
    }

    private static ViewPager tabs(MainActivity main) {
        return main.findViewById(R.id.viewpager);
    }

    @Test
    public void allRightAddsTheRewardThenTheDetailShowsAnsweredAndExchangeShowsGifts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.login("13800090003", "secret1");
        DaTiActivity quiz = openQuiz("105");
        // Creed 105 has two questions; the picks made below, A for question 1 and B for question
        // 2, earn the full score of 10.
        StubBackend.await(() -> title(quiz).equals("1.用过的废电池应投放到哪类垃圾桶？"));
        assertEquals("A.有害垃圾", ((TextView) answer(quiz, 0).findViewById(R.id.tv_question_answer_item)).getText().toString());
        assertEquals("B.厨余垃圾", ((TextView) answer(quiz, 1).findViewById(R.id.tv_question_answer_item)).getText().toString());

        // Tapping B and then A must leave only A checked, since each question takes a single
        // choice.
        answer(quiz, 1).performClick();
        answer(quiz, 0).performClick();
        StubBackend.await(() -> ((RadioButton) answer(quiz, 0).findViewById(R.id.rb_question)).isChecked());
        assertFalse(((RadioButton) answer(quiz, 1).findViewById(R.id.rb_question)).isChecked());
        quiz.findViewById(R.id.btn_dati_next).performClick();
        pick(quiz, "2.", 1);

        StubBackend.await(() -> score(quiz).equals("10"));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.dati_group_success).getVisibility());

        Intent intent = new Intent().putExtra("creedId", "105").putExtra("title", "道场");
        CreedDetailActivity detail = Robolectric.buildActivity(CreedDetailActivity.class, intent).setup().get();
        TextView start = detail.findViewById(R.id.btn_dati);
        // Once answered, the same creed's detail screen shows its button as already taken and
        // disables it.
        StubBackend.await(() -> start.getText().toString().equals("已参加过"));
        assertFalse(start.isEnabled());

        // Exchange finishes both the quiz and the detail screen and switches main's pager to tab
        // 2.
        quiz.findViewById(R.id.btn_exchange).performClick();
        assertTrue(quiz.isFinishing());
        assertTrue(detail.isFinishing());
        assertEquals(2, tabs(main).getCurrentItem());
    }

    @Test
    public void wrongAnswersAreListedWithoutARequestAndRetryShowsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_nav_bar)).getChildAt(1).performClick();
        StubBackend.login("13800090004", "secret1");
        DaTiActivity quiz = openQuiz("103");
        StubBackend.await(() -> title(quiz).startsWith("1."));
        // Next with no answer chosen only shows a toast and stays on question 1.
        quiz.findViewById(R.id.btn_dati_next).performClick();
        assertEquals("请选择一个答案", ShadowToast.getTextOfLatestToast());
        assertTrue(title(quiz).startsWith("1."));

        // Answer A is chosen for all three questions; the result then lists only questions 1 and 3
        // as wrong, and the score text stays empty.
        pick(quiz, "1.", 0);
        pick(quiz, "2.", 0);
        pick(quiz, "3.", 0);

        assertEquals("", score(quiz));
        RecyclerView right = quiz.findViewById(R.id.rv_dati_answer);
        StubBackend.await(() -> right.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.dati_group_fail).getVisibility());
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("第1题的正确答案为:B. 54张", ((TextView) right.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("第3题的正确答案为:B. 7", ((TextView) right.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        // Retry finishes the quiz, and main's pager returns to tab 0 even though the classify tab
        // was open.
        quiz.findViewById(R.id.btn_retry).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(0, tabs(main).getCurrentItem());
    }

    @Test
    public void expiredLoginOpensTheLoginScreenAndLoadsAgainAfterLogin() {
        // Logging in first makes a real user; the token is then replaced so the server rejects it.
        StubBackend.login("13800090005", "secret1");
        // A token the server no longer knows, as when the login has expired.
        MyApplication.mToken = "expired";
        DaTiActivity quiz = openQuiz("101");
        // The rejected token brings this toast and a LoginActivity started for a result.
        StubBackend.await(() -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowActivity.IntentForResult login = shadowOf(quiz).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        StubBackend.login("13800090005", "secret1");
        // Retry on the failed load asks for the questions again.
        quiz.findViewById(R.id.error_retry_view).performClick();
        StubBackend.await(() -> title(quiz).startsWith("1.把钱存成定期"));
        // The login's result loads them once more.
        ((TextView) quiz.findViewById(R.id.tv_dati_title)).setText("");
        shadowOf(quiz).receiveResult(login.intent, Activity.RESULT_OK, null);
        pick(quiz, "1.把钱存成定期", 0);
        pick(quiz, "2.", 1);
        // Expiring the token just before the last answer makes the submission fail with a
        // different toast and a second login request.
        MyApplication.mToken = "expired";
        pick(quiz, "3.", 1);

        StubBackend.await(() -> "登录状态失效".equals(ShadowToast.getTextOfLatestToast()));
        login = shadowOf(quiz).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        StubBackend.login("13800090005", "secret1");
        shadowOf(quiz).receiveResult(login.intent, Activity.RESULT_OK, null);
        // After the second login's result is received, the score reaches 20 without the questions
        // being answered again.
        StubBackend.await(() -> score(quiz).equals("20"));
    }
}
