package com.brilelor.base.core.view.adapter

import com.xwray.groupie.Group
import com.xwray.groupie.Section

open class BodyGroupAdapter : Section() {

	private var bodyGroups = emptyList<Group>()

	fun setBodyGroups(newBodyGroups: List<Group>) {
		super.update(newBodyGroups)

		// notifyChanged() runs only when the new list differs from the one held before.
		if (bodyGroups != newBodyGroups) {
			notifyChanged()
		}

		bodyGroups = newBodyGroups
	}
}
