/*
 * Checks that tapping "明天" on the weather card opens the forecast screen for the same Weather
 * entry the conversation holds in the static AiSpeak.list, at the index the screen keeps in pos.
 */
package com.cylara.guanjia.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.ai.AiSearchWeatherInfo;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather card opens the forecast it answered with. */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest {

	@Test
	public void weatherCardOpensTheForecast() {
		Host host = Butler.launch();
		Butler.ask(host, "北京天气");
		host.tap("明天");
		AiSearchWeatherInfo info = host.top(AiSearchWeatherInfo.class);
		Weather weather = (Weather) AiSpeak.list.get(info.pos);
		assertEquals("北京", weather.getArea());
		String texts = host.texts();
		// host.texts() joins the screen's texts with " | " in screen order, so startsWith,
		// contains and endsWith pin the header, tomorrow's row and the last row.
		assertTrue(texts, texts.startsWith("返回 | 天气预报 | 北京 | " + weather.getUpdate_Time() + " | " + weather.getToday_Title()));
		assertTrue(texts, texts.contains(weather.getTommory_Tile() + " | " + weather.getTommory_desc() + " | " + weather.getTommory_temp()));
		assertTrue(texts, texts.endsWith(weather.getTommory_Tile3() + " | " + weather.getTommory_desc3() + " | " + weather.getTommory_temp3()));
	}
}
