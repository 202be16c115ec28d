/*
 * Runs a Groovy rule script with each custom property bound as a script variable, then collects
 * what its workflowSelector or selectionCircuit blocks record. Call setProperties before run;
 * getResults returns the map from the latest run, or null before any run.
 */
package org.evvanor.iparapheur.rules.workflow

import org.evvanor.iparapheur.rules.RuleManager
import org.evvanor.iparapheur.rules.bean.CustomProperty

class SelectWorkflowRule implements RuleManager{
	private List<CustomProperty<?>> properties
	private Map<String,Object> results

	void setProperties(List<CustomProperty<?>> properties){
		this.properties = properties
	}

	@Override
	public void run(String scriptStr){
		def shell = new GroovyShell()
		Script script = shell.parse(scriptStr)
		for(customProperty in properties){
			script.getBinding().setProperty(customProperty.getName(),customProperty.getValue())
		}
		// A fresh map on each run keeps earlier results out.
		results= new HashMap<String,Object>()
		// Both DSL entry points run their block against a RuleDelegate that fills the results
		def expando = new ExpandoMetaClass(script.class)
		expando.workflowSelector = { Closure cl ->
			cl.delegate = new RuleDelegate(results)
			cl.resolveStrategy = Closure.DELEGATE_FIRST
			cl.call()
		}
		expando.selectionCircuit = { Closure cl ->
			cl.delegate = new RuleDelegate(results)
			cl.resolveStrategy = Closure.DELEGATE_FIRST
			cl.call()
		}
		// The metaclass must be initialized before it is attached.
		expando.initialize()
		// Only this script instance gets the two DSL methods.
		script.metaClass = expando
		script.run()
	}

	Map<String,Object> getResults(){
		return results
	}
}
