/*
 * Checks SelectWorkflowRule by binding map entries as CustomProperty script variables, running a
 * selector script and reading the results' workflow. The cases cover nested English rules where
 * the first match wins, and French keywords.
 */
package org.evvanor.iparapheur.rules.workflow

import org.evvanor.iparapheur.rules.bean.CustomProperty
import org.junit.Test

class SelectWorkflowRuleTest {

	private Object select(Map props, String script) {
		def rule = new SelectWorkflowRule()
		rule.setProperties(props.collect { k, v -> new CustomProperty(name: k, value: v) })
		rule.run(script)
		rule.getResults().workflow
	}

	@Test
	void englishNestedRulesKeepFirstMatch() {
		assert select([montant: 1500, type: "FACTURE"], '''workflowSelector {
			rule(montant > 1000) { rule(type == "FACTURE") { workflow "Big" } }
			rule(true) { workflow "Other" }
		}''') == "Big"
	}

	@Test
	void frenchRules() {
		assert select([type: "FACTURE"], '''selectionCircuit {
			si(type == "DEVIS") { circuit "Devis" }
			si(type == "FACTURE") { circuit "Factures" }
		}''') == "Factures"
	}

	@Test
	void noMatchLeavesWorkflowNull() {
		def rule = new SelectWorkflowRule()
		// Runs without calling setProperties; rule(false) never matches, so workflow is expected
		// to stay null.
		rule.run('workflowSelector { rule(false) { workflow "Never" } }')
		assert rule.getResults().workflow == null
	}
}
