// Stand-in for the retroauth library, which no registry here serves: its builder under the name
// app/di2/AppModule.kt imports it by.
package authbuilder

typealias RetroauthBuilder = com.andretietz.retroauth.RetroauthBuilder
