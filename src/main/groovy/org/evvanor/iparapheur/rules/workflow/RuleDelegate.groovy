/*
 * Runs nested rule closures only when their condition is true and records the first workflow they
 * name into a results map shared by every nesting level.
 */
package org.evvanor.iparapheur.rules.workflow

class RuleDelegate {

  Map results
  
  RuleDelegate(Map results) {
    this.results = results
  }

  // French alias of rule
  void si(boolean cond, Closure cl) {
      rule(cond, cl)
  }
  
  void rule(boolean cond, Closure cl) {
    if (cond) {
      // A fresh delegate over the same map means a workflow chosen in a nested rule still reaches
      // the caller.
      cl.delegate = new RuleDelegate(results)
      // Makes workflow() and rule() inside the body resolve here before the enclosing scope.
      cl.resolveStrategy = Closure.DELEGATE_FIRST
      cl()
    }
  }

  // French alias of workflow
  void circuit(String wf) {
      workflow(wf)
  }
  
  // only the first matching workflow is kept
  void workflow(String workflow) {
    if (results.workflow == null)
      results.workflow = workflow
  }

}
