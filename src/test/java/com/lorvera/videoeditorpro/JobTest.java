package com.lorvera.videoeditorpro;

import app.shell.FfmpegRunner;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests that run jobs: the host is installed first, and no ffmpeg job outlives its test. */
public abstract class JobTest {
    final FfmpegRunner ffmpeg = FfmpegRunner.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void installHost() {
        Host.install();
    }

    @After
    public void cancelJob() {
        ffmpeg.cancel();
    }
}
