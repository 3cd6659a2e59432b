/*
 * Gives one Session per core component, building a new one whenever that component changes.
 */
package ir.dorravo.analytics.di

import common.ComponentProvider
import ir.dorravo.session.Session

object Session_Provider : ComponentProvider<Session>({ Session() })
