package com.cylara.guanjia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app from its launcher as a phone would, lets the start
 * route settle, prints the screen it reached and its texts, and writes target/start.png. What the
 * microphone hears can be given with -Dguanjia.speech.heard=…
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// the start route settles once Logo is gone (launch waits for it)
		Host host = new Host().launch();
		System.out.println("screen: " + host.top().getClass().getName());
		System.out.println("texts:  " + host.texts());
		System.out.println("shot:   " + host.screenshot("start").getAbsolutePath());
	}
}
