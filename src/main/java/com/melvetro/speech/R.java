package com.melvetro.speech;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int speech_color_000000 = 2131100024;
        public static final int speech_color_666666 = 2131100025;
        public static final int speech_color_80000000 = 2131100026;
        public static final int speech_color_999999 = 2131100027;
        public static final int speech_color_FFFFA400 = 2131100028;
        public static final int speech_color_ffffff = 2131100029;
        public static final int speech_main_color = 2131100030;
        public static final int speech_transparent = 2131100031;

        private color() {
        }
    }

    public static final class dimen {
        public static final int speech_15dp = 2131165686;
        public static final int speech_17dp = 2131165687;
        public static final int speech_24dp = 2131165688;
        public static final int speech_30dp = 2131165689;
        public static final int speech_40dp = 2131165690;
        public static final int speech_60dp = 2131165691;
        public static final int speech_dimen_53dp = 2131165692;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_book_recognizer_audio = 2131230960;
        public static final int speech_progressbar = 2131231776;

        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_speech_audio = 2131296766;
        public static final int loading_container = 2131296842;
        public static final int loading_progressbar = 2131296844;
        public static final int slv_speech = 2131297139;
        public static final int speech_book_recognizer_view = 2131297153;
        public static final int speech_out_view = 2131297154;
        public static final int sv_speech = 2131297195;
        public static final int tv_speech_audio_desc = 2131297523;
        public static final int tv_speech_desc_content = 2131297524;
        public static final int tv_speech_desc_title = 2131297525;
        public static final int tv_speech_title = 2131297526;

        private id() {
        }
    }

    public static final class layout {
        public static final int speech_book_recognizer_view = 2131493346;
        public static final int speech_loading_view = 2131493347;
        public static final int speech_view = 2131493348;

        private layout() {
        }
    }

    public static final class string {
        public static final int need_permission = 2131689771;
        public static final int speech_audio_recognizer_failed = 2131689834;
        public static final int speech_audio_recognizing = 2131689835;
        public static final int speech_audio_recording = 2131689836;
        public static final int speech_begin_audio = 2131689837;
        public static final int speech_press_btn_saying = 2131689838;
        public static final int speech_release_finger = 2131689839;
        public static final int speech_you_can_say = 2131689840;

        private string() {
        }
    }
}
