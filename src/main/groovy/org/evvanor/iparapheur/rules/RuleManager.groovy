package org.evvanor.iparapheur.rules

// Runs a rule script given as text
interface RuleManager {
	void run(String scriptStr)
}
