/*
 * Models a user-facing message as one of six fixed kinds, each a nested final subclass carrying a
 * required title and an optional subtitle. Each kind passes both values up to the abstract base
 * through the public constructor with a null marker, then stores its own copy and returns it from
 * getters that override the base ones. Callers tell the kinds apart by their class, since no field
 * records the kind.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Notice implements Serializable {
    private final String title;
    private final String subtitle;

    /**
     * Success kind; its constructor shape is repeated unchanged by the five other nested kinds
     * below.
     */
    public static final class SuccessNotice extends Notice {
        /**
         * Shadows the base field and holds the same value the base was given.
         */
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public SuccessNotice(String title, String subtitle) {
            // The base stores the values first; the title check that follows still aborts
            // construction when title is null, while subtitle may stay null.
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static final class InfoNotice extends Notice {
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public InfoNotice(String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static final class PendingNotice extends Notice {
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public PendingNotice(String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static final class HintNotice extends Notice {
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public HintNotice(String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static final class ErrorNotice extends Notice {
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public ErrorNotice( String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static final class WarningNotice extends Notice {
        private final String subtitle;
        private final String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public WarningNotice(String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Private, so outside code reaches it only through the marker constructor below.
     */
    private Notice(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * private one, and callers pass null.
     */
    public Notice(String title, String subtitle, DefaultConstructorMarker marker) {
        this(title, subtitle);
    }

    /**
     * Overridden by each nested kind, so on an instance of one of them this returns that kind's
     * own copy.
     */
    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
