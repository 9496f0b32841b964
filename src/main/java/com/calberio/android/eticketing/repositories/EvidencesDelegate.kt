package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.evidences.EvidenceItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The proofs of eligibility the user has given, kept while the user stays enrolled. */
interface EvidencesDelegate {
    val evidences: StateFlow<List<EvidenceItem.ProvidedEvidenceItem>>

    fun addEvidence(evidence: EvidenceItem.ProvidedEvidenceItem)

    /** Forgets every proof (the user leaves e-ticketing). */
    suspend fun clearEvidences()
}

class DefaultEvidencesDelegate : EvidencesDelegate {
    private val _evidences = MutableStateFlow<List<EvidenceItem.ProvidedEvidenceItem>>(emptyList())
    override val evidences: StateFlow<List<EvidenceItem.ProvidedEvidenceItem>> = _evidences

    override fun addEvidence(evidence: EvidenceItem.ProvidedEvidenceItem) {
        _evidences.value = _evidences.value.filter { it.id != evidence.id } + evidence
    }

    override suspend fun clearEvidences() {
        _evidences.value = emptyList()
    }
}
