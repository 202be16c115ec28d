package org.evvanor.iparapheur.rules.bean

// A document's custom property, bound by name as a variable of the rule script
class CustomProperty<T> {
	String name
	T value
}
