/*
 * Helpers that check whether a menu has any items, render an option item's name with its price,
 * and map dietary labels to and from their localized display text. getLabel and getText read the
 * same string resources, so text produced by getText maps back to the same label through getLabel
 * as long as each resource resolves to distinct text.
 */
package app.format

import android.content.Context
import app.R
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Menu2.DietaryLabel

/**
 * True as soon as one category has at least one item; a menu with no categories, or only empty
 * ones, gives false.
 */
fun Menu2.containsItems(): Boolean {
  return categories.any { category ->
    category.items.isNotEmpty()
  }
}

/**
 * A zero price returns the bare name, with no brackets. Otherwise the result is the name followed
 * by the formatted price in brackets. addPlus only controls whether a "+" precedes the price, so
 * "Cheese" gives "Cheese (+x)" by default and "Cheese (x)" with addPlus false, where x is
 * formatPrice's output.
 */
fun Menu2.Option.OptionItem.formatNameWithPrice(addPlus: Boolean = true): String {
  return if (price.isZero()) {
    this.name
  } else {
    "%s (${if (addPlus) "+" else ""}%s)".format(name, price.formatPrice())
  }
}

/**
 * Compares the whole string against each label's text in the current locale, top to bottom, and
 * the first match wins. Text that matches none of them, or text in another language, yields null.
 * Each call may resolve up to 18 resources.
 */
fun String.getLabel(context: Context): DietaryLabel? {
  return when (this) {
    context.getString(R.string.menu_label_name_vegan) -> DietaryLabel.VEGAN
    context.getString(R.string.menu_label_name_vegetarian) -> DietaryLabel.VEGETARIAN
    context.getString(R.string.menu_label_name_spicy) -> DietaryLabel.SPICY
    context.getString(R.string.menu_label_name_halal) -> DietaryLabel.HALAL
    context.getString(R.string.menu_label_name_kosher) -> DietaryLabel.KOSHER
    context.getString(R.string.menu_label_name_contains_celery) -> DietaryLabel.CONTAINS_CELERY
    context.getString(R.string.menu_label_name_contains_gluten) -> DietaryLabel.CONTAINS_GLUTEN
    context.getString(R.string.menu_label_name_contains_crustaceans) -> DietaryLabel.CONTAINS_CRUSTACEANS
    context.getString(R.string.menu_label_name_contains_eggs) -> DietaryLabel.CONTAINS_EGGS
    context.getString(R.string.menu_label_name_contains_fish) -> DietaryLabel.CONTAINS_FISH
    context.getString(R.string.menu_label_name_contains_lupin) -> DietaryLabel.CONTAINS_LUPIN
    context.getString(R.string.menu_label_name_contains_milk) -> DietaryLabel.CONTAINS_MILK
    context.getString(R.string.menu_label_name_contains_molluscs) -> DietaryLabel.CONTAINS_MOLLUSCS
    context.getString(R.string.menu_label_name_contains_mustard) -> DietaryLabel.CONTAINS_MUSTARD
    context.getString(R.string.menu_label_name_contains_nuts) -> DietaryLabel.CONTAINS_NUTS
    context.getString(R.string.menu_label_name_contains_sesame_seeds) -> DietaryLabel.CONTAINS_SESAME_SEEDS
    context.getString(R.string.menu_label_name_contains_soya) -> DietaryLabel.CONTAINS_SOYA
    context.getString(R.string.menu_label_name_contains_sulphur_dioxide) -> DietaryLabel.CONTAINS_SULPHUR_DIOXIDE
    else -> null
  }
}

/**
 * Inverse of getLabel. The when has no else, so adding a constant to DietaryLabel fails
 * compilation here until it gets a string.
 */
fun DietaryLabel.getText(context: Context): String {
  return when (this) {
    DietaryLabel.VEGAN -> context.getString(R.string.menu_label_name_vegan)
    DietaryLabel.VEGETARIAN -> context.getString(R.string.menu_label_name_vegetarian)
    DietaryLabel.SPICY -> context.getString(R.string.menu_label_name_spicy)
    DietaryLabel.HALAL -> context.getString(R.string.menu_label_name_halal)
    DietaryLabel.KOSHER -> context.getString(R.string.menu_label_name_kosher)
    DietaryLabel.CONTAINS_CELERY -> context.getString(R.string.menu_label_name_contains_celery)
    DietaryLabel.CONTAINS_GLUTEN -> context.getString(R.string.menu_label_name_contains_gluten)
    DietaryLabel.CONTAINS_CRUSTACEANS -> context.getString(R.string.menu_label_name_contains_crustaceans)
    DietaryLabel.CONTAINS_EGGS -> context.getString(R.string.menu_label_name_contains_eggs)
    DietaryLabel.CONTAINS_FISH -> context.getString(R.string.menu_label_name_contains_fish)
    DietaryLabel.CONTAINS_LUPIN -> context.getString(R.string.menu_label_name_contains_lupin)
    DietaryLabel.CONTAINS_MILK -> context.getString(R.string.menu_label_name_contains_milk)
    DietaryLabel.CONTAINS_MOLLUSCS -> context.getString(R.string.menu_label_name_contains_molluscs)
    DietaryLabel.CONTAINS_MUSTARD -> context.getString(R.string.menu_label_name_contains_mustard)
    DietaryLabel.CONTAINS_NUTS -> context.getString(R.string.menu_label_name_contains_nuts)
    DietaryLabel.CONTAINS_SESAME_SEEDS -> context.getString(R.string.menu_label_name_contains_sesame_seeds)
    DietaryLabel.CONTAINS_SOYA -> context.getString(R.string.menu_label_name_contains_soya)
    DietaryLabel.CONTAINS_SULPHUR_DIOXIDE -> context.getString(R.string.menu_label_name_contains_sulphur_dioxide)
  }
}
