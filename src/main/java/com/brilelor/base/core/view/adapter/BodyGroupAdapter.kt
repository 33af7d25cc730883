package com.brilelor.base.core.view.adapter

import e.g.a.e_2
import e.g.a.n_2

open class BodyGroupAdapter : n_2() {

	private var bodyGroups = emptyList<e_2>()

	fun setBodyGroups(newBodyGroups: List<e_2>) {
		super.Q(newBodyGroups)

		// q() runs only when the new list differs from the one held before.
		if (bodyGroups != newBodyGroups) {
			q()
		}

		bodyGroups = newBodyGroups
	}
}
