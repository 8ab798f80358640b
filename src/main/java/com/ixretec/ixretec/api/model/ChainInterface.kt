/*
 * Lets the different chain relation types be read through one type with nullable members.
 */
package com.ixretec.ixretec.api.model

/**
 * What a chain relation (member, partner or self) exposes: its id, its type and the company.
 */
interface ChainInterface {
    val id: String?
    val chainType: Chain.ChainTypeEnum?
    val company: Company?
}
