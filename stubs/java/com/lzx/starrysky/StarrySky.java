// Stand-in for StarrySky 2.x (com.lzx.starrysky): entry point; Java callers reach the Kotlin companion as StarrySky.Companion.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private StarrySkyConfig config;
        private PlayerControl control;

        private Companion() {
        }

        /** connection: the real library's optional service connection; unused, the player runs in-process. */
        public void init(Application application, StarrySkyConfig config, Object connection) {
            this.config = config;
        }

        public synchronized PlayerControl with() {
            if (control == null) {
                control = new PlayerControl();
            }
            return control;
        }
    }
}
