package com.brabelio.flyermaker.designer.settings

/** Preference keys of the share screen. */
class AppSettings {
    companion object {
        /** 1 once the user has answered the rating dialog, 0 before. */
        val ratingKey = "rating_answered"
    }
}
