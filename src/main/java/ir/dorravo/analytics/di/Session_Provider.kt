package ir.dorravo.analytics.di

import common.ComponentProvider
import ir.dorravo.session.a_2

object Session_Provider : ComponentProvider<a_2>({ a_2() })
