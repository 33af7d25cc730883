package app.resources5

import app.R

/**
 * Art of the onboarding sign-in page and of the sign-in screen it opens.
 */
object DrawableResources {
    /**
     * Drawable ids; a renamed or removed drawable fails compilation here.
     */
    const val ic_orderun_pos_icon = R.drawable.ic_orderun_pos_icon
    const val ic_orderun_google = R.drawable.ic_orderun_google
    const val ic_orderun_restaurant = R.drawable.ic_orderun_restaurant
}
