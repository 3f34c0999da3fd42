/*
 * Stores a user's vocabulary entries in a per-user Couchbase Lite database and keeps that database
 * replicating continuously with a remote WebSocket endpoint. Each entry is two documents: a
 * "VocabData" document with the texts and an optional JPEG blob, and a "VocabFluency" document
 * whose dataId points at it and holds the four skill levels and due times. Reads self-join the two
 * through queryBuilder, narrow the rows with filterQuery and turn each row back into a Vocabulary
 * with vocabFromResult, either once in findAll or continuously in liveQuery. The database field is
 * only assigned in syncData, which runs when accept receives a logged-in model, so every CRUD or
 * query call depends on that having happened first.
 */
package com.example.daoan.clickandsee.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.couchbase.lite.Blob
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.Function
import com.couchbase.lite.IndexBuilder
import com.couchbase.lite.Join
import com.couchbase.lite.Joins
import com.couchbase.lite.ListenerToken
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ReplicationFilter
import com.couchbase.lite.Replicator
import com.couchbase.lite.ReplicatorConfiguration
import com.couchbase.lite.Result
import com.couchbase.lite.SelectResult
import com.couchbase.lite.SessionAuthenticator
import com.couchbase.lite.URLEndpoint
import com.couchbase.lite.ValueIndexItem
import com.example.daoan.clickandsee.base.ObservableSource
import com.example.daoan.clickandsee.data.dto.Domain
import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest
import com.example.daoan.clickandsee.data.model.SpacedRepetition
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.user.UserUiEvent
import com.example.daoan.clickandsee.stores.user.UserViewModel
import com.example.daoan.clickandsee.utils.helpers.CouchBaseManager
import com.example.daoan.clickandsee.utils.helpers.ReplicatorTypeHelper

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.io.InputStream
import java.net.URI
import java.util.ArrayList
import java.util.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Acts as a lifecycle owner, consumes user models and emits UserUiEvent values to its subscribers,
 * currently only NewSession from the replicator listener.
 */
class VocabularyRepositoryImpl(
    private val context: Context
) : ObservableSource<UserUiEvent>(), VocabularyRepository, LifecycleOwner,
    Consumer<UserViewModel>, KoinComponent {
    /**
     * Reassigned on every syncData call, so after a user switch all later reads and writes go to
     * that user's database.
     */
    private lateinit var database: Database
    /**
     * Moved to CREATED at the end of init.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The replicator and its listener token are always set and cleared together, so the listener
     * can be detached before the replicator is stopped.
     */
    private var replicator: Replicator? = null
    private var replicatorToken: ListenerToken? = null
    /**
     * Latest model from accept; resumeSync reads its credentials again, and setDataDoc writes its
     * userId as the document owner (null when no model has arrived yet).
     */
    private var userModel: UserViewModel? = null

    /**
     * Resolved lazily from the Koin root scope with this repository as the parameter; init touches
     * it, so the resolution happens during construction.
     */
    private val store: VocabRepositoryUserBindings by lazy {
        getKoin().scopeRegistry.rootScope.get<VocabRepositoryUserBindings>(
            parameters = {
                parametersOf(
                    this
                )
            })
    }

    init {
        // Couchbase Lite has to be initialised with a context before any database is opened in
        // syncData.
        CouchbaseLite.init(context)
        store.setup(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }


    /**
     * Called with each new user model: a logged-in model restarts replication with that model's
     * session and user ids, and any other model stops it.
     */
    override fun accept(model: UserViewModel) {
        this.userModel = model
        if (model.loggedIn) {
            syncData(model.sessionId, model.userId)
        } else {
            stopSync()
        }
    }

    /**
     * Detaches the listener before stopping, so no NewSession event is emitted during shutdown;
     * the database itself stays open and usable.
     */
    override fun stopSync() {
        replicatorToken?.let {
            replicator?.removeChangeListener(it)
        }
        replicator?.stop()
        replicatorToken = null
        replicator = null
    }

    /**
     * Does nothing when no model has been received or the last model is logged out.
     */
    override fun resumeSync() {
        userModel?.let {
            if (it.loggedIn) {
                syncData(it.sessionId, it.userId)
            }
        }
    }

    /**
     * Any running replicator is torn down first, so at most one replicator and one listener exist
     * at a time.
     */
    private fun syncData(sessionId: String, userId: String) {
        try {
            replicatorToken?.let {
                replicator?.removeChangeListener(it)
            }
            replicator?.stop()
            replicatorToken = null
            replicator = null
            // Mo database theo user
            database = CouchBaseManager.openOrCreateDatabaseForUser(context, userId, "vocabulary")
            // Tao index cho type va topic
            database.createIndex("typeIndex", IndexBuilder.valueIndex(
                ValueIndexItem.property("type")
            ))
            // The type and topic indexes support the type comparisons in the join and the topic
            // filter and listing.
            database.createIndex("topicIndex",
                IndexBuilder.valueIndex(
                    ValueIndexItem.property("topic")
                )
            )

            // VocabData sync
            val targetEndpoint = URLEndpoint(
                URI("${Domain.webSocket}/offline_sync/vocabulary")
            )
            val config = ReplicatorConfiguration(database, targetEndpoint)
                .apply {
                    replicatorType = ReplicatorTypeHelper.getReplicatorTypeFor(false, true)
                    authenticator = SessionAuthenticator(sessionId)
                    // VocabFluency documents are never pushed, so fluency data stays local; every
                    // other document is pushed.
                    pushFilter = ReplicationFilter { doc, _ ->
                        doc.getString("type") != "VocabFluency"
                    }
                    // Continuous mode keeps the replicator running and syncing changes until
                    // stopSync or the next syncData stops it.
                    isContinuous = true
                }

            // Sync data
            replicator = Replicator(config)
            replicatorToken = replicator?.addChangeListener { change ->
                val error = change.status.error
                // Only this status error code leads to an event, in which case NewSession is
                // emitted to subscribers; any other replication error is ignored by this listener.
                if (error?.code == 10401) {
                    // Phien dang nhap moi hoac da bi het han khi dong bo
                    onNext(UserUiEvent.NewSession)
                }
            }
            replicator?.start()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }


    /*
        CRUD doc
     */
    override fun getImageBitmap(id: String?): Bitmap? {
        // A null id gives null without touching the database.
        id ?: return null
        getImageData(id)?.let {
            // decodeByteArray returns null when the bytes are not a decodable image, so the result
            // can be null even when a blob exists.
            val bmp = BitmapFactory.decodeByteArray(it, 0, it.size)
            return bmp
        }
        return null
    }
    override fun getImageData(id: String): ByteArray? {
        return try {
            // getDocument yields null for an unknown id, so the following call throws and the
            // catch turns it into a null result, just like a document without an image blob.
            val imageBlob: Blob? = database.getDocument(id).getBlob("image")
            imageBlob?.content
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * The data document is saved first because its generated id becomes the fluency document's
     * dataId. The returned copy carries both ids; an exception in either save is logged and null
     * is returned.
     */
    override fun createVocab(vocabulary: Vocabulary, image: InputStream?): Vocabulary? {
        val mutableDoc = MutableDocument()
        setDataDoc(mutableDoc, vocabulary)
        setBlob(mutableDoc, vocabulary, image)
        try {
            database.save(mutableDoc)
            // The id was generated when the MutableDocument was constructed, and save keeps it.
            val vocabResp = vocabulary.copy(id = mutableDoc.id)
            return vocabResp.copy(fluencyId = createFluency(vocabResp))
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            return null
        }
    }


    /**
     * Has no catch of its own; a failed save propagates to createVocab's handler.
     */
    private fun createFluency(vocab: Vocabulary): String {
        val mutableFluency = MutableDocument()
        setFluencyDoc(mutableFluency, vocab)
        database.save(mutableFluency)
        return mutableFluency.id
    }

    /**
     * Rewrites every data field from the given vocabulary but leaves the fluency document alone.
     * Passing a null image stream clears any stored image, because setBlob removes it.
     */
    override fun updateVocabData(vocabulary: Vocabulary, image: InputStream?): Vocabulary? {
        try {
            vocabulary.id ?: return null
            // An unknown id leads to an exception here, which is logged and reported as a null
            // result.
            val mutableData: MutableDocument = database.getDocument(vocabulary.id).toMutable()
            setDataDoc(mutableData, vocabulary)
            setBlob(mutableData, vocabulary, image)
            database.save(mutableData)
            return vocabulary
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Overwrites all fluency fields and stores a new updateId on every save; a missing fluencyId
     * is a silent no-op.
     */
    override fun updateVocabFluency(vocabulary: Vocabulary) {
        try {
            vocabulary.fluencyId ?: return
            // luu du lieu
            val mutableFluency: MutableDocument = database.getDocument(vocabulary.fluencyId).toMutable()
            setFluencyDoc(mutableFluency, vocabulary)
            database.save(mutableFluency)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    /**
     * Self-joins the single database under two aliases. Because Join.join is an inner join, each
     * row pairs one VocabFluency document with the VocabData document its dataId names, and data
     * documents that have no fluency partner never appear.
     */
    override fun queryBuilder(): Joins {
        val fluencyDS = DataSource.database(database).`as`("fluencyDS")
        val vocabDataDS = DataSource.database(database).`as`("vocabDataDS")

        val joinCondition = Expression.property("dataId")
            .from("fluencyDS")
            .equalTo(Meta.id.from("vocabDataDS"))
            .and(Expression.property("type").from("fluencyDS").equalTo(Expression.string("VocabFluency")))
            .and(Expression.property("type").from("vocabDataDS").equalTo(Expression.string("VocabData")))

        val joinClause = Join.join(vocabDataDS).on(joinCondition)

        // Unaliased property results are keyed by their property name; the two document ids are
        // aliased to vocabId and fluencyId so they do not collide.
        val query = QueryBuilder.select(
            SelectResult.expression(Meta.id.from("vocabDataDS")).`as`("vocabId"),
            SelectResult.expression(Expression.property("topic").from("vocabDataDS")),
            SelectResult.expression(Expression.property("phrase").from("vocabDataDS")),
            SelectResult.expression(Expression.property("phraseType").from("vocabDataDS")),
            SelectResult.expression(Expression.property("meaning").from("vocabDataDS")),
            SelectResult.expression(Expression.property("example").from("vocabDataDS")),
            SelectResult.expression(Expression.property("exampleTranslation").from("vocabDataDS")),
            SelectResult.expression(Expression.property("note").from("vocabDataDS")),
            SelectResult.expression(Expression.property("image").from("vocabDataDS")),
            SelectResult.expression(Expression.property("isImageAttached").from("vocabDataDS")),
            SelectResult.expression(Expression.property("imageWidth").from("vocabDataDS")),
            SelectResult.expression(Expression.property("imageHeight").from("vocabDataDS")),
            SelectResult.expression(Expression.property("question").from("vocabDataDS")),
            SelectResult.expression(Expression.property("answer").from("vocabDataDS")),
            SelectResult.expression(Expression.property("sourceUrl").from("vocabDataDS")),
            SelectResult.expression(Expression.property("createdAt").from("vocabDataDS")),
            SelectResult.expression(Expression.property("updatedAt").from("vocabDataDS")),
            SelectResult.expression(Meta.id.from("fluencyDS")).`as`("fluencyId"),
            SelectResult.expression(Expression.property("readFluency").from("fluencyDS")),
            SelectResult.expression(Expression.property("writeFluency").from("fluencyDS")),
            SelectResult.expression(Expression.property("listenFluency").from("fluencyDS")),
            SelectResult.expression(Expression.property("speakFluency").from("fluencyDS")),
            SelectResult.expression(Expression.property("readDueTime").from("fluencyDS")),
            SelectResult.expression(Expression.property("writeDueTime").from("fluencyDS")),
            SelectResult.expression(Expression.property("speakDueTime").from("fluencyDS")),
            SelectResult.expression(Expression.property("listenDueTime").from("fluencyDS")),
            SelectResult.expression(Expression.property("isSelected").from("fluencyDS")),
            SelectResult.expression(Expression.property("updateId").from("fluencyDS"))
        ).from(fluencyDS).join(joinClause)
        return query
    }

    /**
     * Every required column is forced with !!, so a row missing any of them throws inside the try,
     * and the row comes back as null; callers then skip it silently.
     */
    override fun vocabFromResult(result: Result): Vocabulary? {
        try {
            var vocab = Vocabulary(
                id = result.getString("vocabId")!!,
                phrase = result.getString("phrase")!!,
                phraseType = result.getString("phraseType")!!,
                meaning = result.getString("meaning")!!,
                example = result.getString("example")!!,
                topic = result.getString("topic")!!,
                createdAt = result.getDate("createdAt")!!,
                updatedAt = result.getDate("updatedAt")!!,
                fluencyId = result.getString("fluencyId")!!,
                readFluency = SpacedRepetition.valueOf(result.getInt("readFluency"))!!,
                readDueTime = result.getDate("readDueTime")!!,
                listenFluency = SpacedRepetition.valueOf(result.getInt("listenFluency"))!!,
                listenDueTime = result.getDate("listenDueTime")!!,
                writeFluency = SpacedRepetition.valueOf(result.getInt("writeFluency"))!!,
                writeDueTime = result.getDate("writeDueTime")!!,
                speakFluency = SpacedRepetition.valueOf(result.getInt("speakFluency"))!!,
                speakDueTime = result.getDate("speakDueTime")!!,
                isSelected = result.getBoolean("isSelected"),
            )

            // optional
            result.getString("exampleTranslation")?.let {
                vocab = vocab.copy(exampleTranslation = it)
            }
            result.getString("note")?.let {
                vocab = vocab.copy(note = it)
            }
            result.getString("question")?.let {
                vocab = vocab.copy(question = it)
            }
            result.getString("answer")?.let {
                vocab = vocab.copy(answer = it)
            }
            result.getString("sourceUrl")?.let {
                vocab = vocab.copy(sourceUrl = it)
            }
            // getFloat gives 0 for a missing value, but the sizes are only copied when
            // isImageAttached is true.
            val imageWidth = result.getFloat("imageWidth")
            val imageHeight = result.getFloat("imageHeight")
            if (result.getBoolean("isImageAttached")) {
                vocab = vocab.copy(attachedImage = true, imageWidth = imageWidth, imageHeight = imageHeight)
            }
            return vocab
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Both documents are deleted in one batch; nothing happens when either id is null.
     */
    override fun deleteVocab(vocabulary: Vocabulary) {
        try {
            if (vocabulary.id == null || vocabulary.fluencyId == null) {
                return
            }
            val vocabDoc = database.getDocument(vocabulary.id)
            val fluencyDoc = database.getDocument(vocabulary.fluencyId)
            database.inBatch {
                database.delete(vocabDoc)
                database.delete(fluencyDoc)
            }
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    // Filter
    override fun filterQuery(
        filter: VocabStoreFilterRequest,
        additionalExpression: Expression?
    ): Expression {
        // Blank criteria become "%", which matches any string but not a missing property. For
        // example, phrase "Run" becomes "%run%", which matches a lowercased phrase such as
        // "running". Any % or _ typed by the user also acts as a wildcard.
        val phraseFilter =
            Expression.string(if (filter.phrase.isBlank()) "%" else "%${filter.phrase.lowercase()}%")
        val exampleFilter =
            Expression.string(if (filter.example.isBlank()) "%" else "%${filter.example.lowercase()}%")
        val mdFilter =
            Expression.string(if (filter.phraseType.isBlank()) "%" else "%${filter.phraseType.lowercase()}%")
        val topicFilter =
            Expression.string(if (filter.topic.isBlank()) "%" else "%${filter.topic.lowercase()}%")
        // A null flag allows both true and false, so only rows whose value is neither, for example
        // a missing value, are excluded; a set flag keeps only rows with that exact value.
        val starredVocabs = filter.selected?.let {
            listOf(it)
        } ?: listOf(true, false)
        val expStarredVocab = starredVocabs.map { Expression.booleanValue(it) }.toTypedArray()
        val imageFilter = filter.image?.let {
            listOf(it)
        } ?: listOf(true, false)
        val expImageFilter = imageFilter.map { Expression.booleanValue(it) }.toTypedArray()
        var filterExpression = Function.lower(Expression.property("phrase").from("vocabDataDS")).like(phraseFilter)
            .and(Function.lower(Expression.property("example").from("vocabDataDS")).like(exampleFilter))
            .and(Function.lower(Expression.property("phraseType").from("vocabDataDS")).like(mdFilter))
            .and(Function.lower(Expression.property("topic").from("vocabDataDS")).like(topicFilter))
            .and(Expression.property("isSelected").from("fluencyDS").`in`(*expStarredVocab))
            .and(Expression.property("isImageAttached").from("vocabDataDS").`in`(*expImageFilter))
        // Without an extra expression, the extra term only requires property "22222" of the
        // fluency document to be null or missing.
        filterExpression = filterExpression.and(
            additionalExpression ?: Expression.property("22222").from("fluencyDS").isNullOrMissing()
        )
        return filterExpression
    }

    /**
     * Applies where, ordering and limit to the joined query. Rows that fail vocabFromResult are
     * dropped after the limit is applied, so the list can be shorter than limit; any exception
     * ends the loop early, and the list collected so far is returned.
     */
    override fun findAll(
        where: Expression,
        orderBy: Array<Ordering>,
        limit: Int
    ): List<Vocabulary> {
        val data = ArrayList<Vocabulary>()
        try {
            val query = queryBuilder()
                .where(where)
                .orderBy(*orderBy)
                .limit(Expression.intValue(limit))
            query.execute().forEach { result->
                vocabFromResult(result)?.let {vocab ->
                    data.add(vocab)
                }
            }

        }catch (ex: CouchbaseLiteException) {
            Timber.e(ex)
        }catch (ex: Throwable) {
            Timber.e(ex)
        }
        return data
    }

    /**
     * Reads "topic" across every document in the database. Fluency documents have no topic and
     * give null, so they are skipped.
     */
    override fun allTopics(): List<String> {
        val topics = ArrayList<String>()
        try {
            QueryBuilder
                .selectDistinct(SelectResult.property("topic"))
                .from(DataSource.database(database))
                .execute().forEach { i ->
                    i.getString("topic")?.let { topics.add(it) }
                }
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
        }
        return topics
    }

    /**
     * Nothing runs until subscription; each subscriber gets its own live query.
     */
    override fun liveQuery(
        filterRequest: VocabStoreFilterRequest,
        limit: Int
    ): Observable<List<Vocabulary>> {
        return Observable.create { emitter ->
            val sortOrder = if (filterRequest.newestFirst) {
                Ordering.expression(Expression.property("updatedAt").from("vocabDataDS")).descending()
            } else {
                Ordering.expression(Expression.property("updatedAt").from("vocabDataDS")).ascending()
            }

            val query = queryBuilder()
                .where(filterQuery(filterRequest))
                .orderBy(sortOrder)
                .limit(Expression.intValue(limit))
            // Adding the listener starts the live query. It fires with the current results and
            // again after each matching change, and every call emits the complete mapped list
            // rather than a difference.
            val changeListenerToken = query.addChangeListener { change ->
                val vocabList = ArrayList<Vocabulary>()
                change.results.forEach { result ->
                    vocabFromResult(result)?.let {
                        vocabList.add(it)
                    }
                }
                emitter.onNext(vocabList)
            }
            // Disposing the subscription removes the listener, which ends the live query.
            emitter.setCancellable {
                query.removeChangeListener(changeListenerToken)
            }
        }
    }


    // MARK: Set value MutableDocument
    private fun setDataDoc(
        mutableDoc: MutableDocument,
        vocab: Vocabulary
    ) {
        // The "VocabData" type tag is what the join conditions and the push filter rely on.
        // isSelected is not stored here; it lives in the fluency document.
        mutableDoc
            .setString("owner", userModel?.userId)
            .setString("type", "VocabData")
            .setString("topic", vocab.topic)
            .setString("phrase", vocab.phrase)
            .setString("phraseType", vocab.phraseType)
            .setString("meaning", vocab.meaning)
            .setString("example", vocab.example)
            .setString("exampleTranslation", vocab.exampleTranslation)
            .setFloat("imageWidth", vocab.imageWidth)
            .setFloat("imageHeight", vocab.imageHeight)
            .setString("note", vocab.note)
            .setString("question", vocab.question)
            .setString("answer", vocab.answer)
            .setString("sourceUrl", vocab.sourceUrl)
            .setDate("createdAt", vocab.createdAt)
            .setDate("updatedAt", vocab.updatedAt)

    }

    /**
     * Levels are stored as enum ordinals and read back by number in vocabFromResult, so changing
     * the order of the SpacedRepetition constants would change the meaning of stored documents.
     * updateId gets a new uppercase UUID on every write.
     */
    private fun setFluencyDoc(
        mutableDoc: MutableDocument,
        vocab: Vocabulary
    ) {
        mutableDoc
            .setString("type", "VocabFluency")
            .setString("dataId", vocab.id)
            .setInt("readFluency", vocab.readFluency.ordinal)
            .setDate("readDueTime", vocab.readDueTime)
            .setInt("writeFluency", vocab.writeFluency.ordinal)
            .setDate("writeDueTime", vocab.writeDueTime)
            .setInt("listenFluency", vocab.listenFluency.ordinal)
            .setDate("listenDueTime", vocab.listenDueTime)
            .setInt("speakFluency", vocab.speakFluency.ordinal)
            .setDate("speakDueTime", vocab.speakDueTime)
            .setString("updateId", UUID.randomUUID().toString().uppercase())
            .setBoolean("isSelected", vocab.isSelected)
    }

    /**
     * An image is stored only when a stream is given and the vocabulary is marked attachedImage;
     * the content type is always image/jpeg. Any other combination clears both the flag and the
     * existing blob.
     */
    private fun setBlob(
        mutableDoc: MutableDocument,
        vocab: Vocabulary,
        image: InputStream?
    ) {
        if (image != null && vocab.attachedImage) {
            mutableDoc.setBlob("image", Blob("image/jpeg", image))
            mutableDoc.setBoolean("isImageAttached", true)
        } else {
            mutableDoc.setBoolean("isImageAttached", false)
            mutableDoc.remove("image")
        }
    }
}
