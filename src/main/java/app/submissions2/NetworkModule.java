/*
 * Assembles the networking and repository objects for submissions. An instance initializer builds
 * an OkHttp client with timeouts, adds app identity headers and logging, builds Retrofit on it and
 * creates both API interfaces. The constructor, which runs after that initializer, then pairs each
 * API with a data access object from the given storage to build the repositories. All results are
 * exposed as public fields.
 */
package app.submissions2;

import app.json.DateAdapter;

import app.network.ErrorHandlingCallAdapterFactory;

import app.resources.IntegerIds;
import app.resources.StringIds;

import app.submissions.api.SubmissionApi;
import app.submissions.api.UploadApi;

import app.submissions.dao.MediaDao;
import app.submissions.dao.SubmissionDao;

import app.submissions.repository.SubmissionRepository;
import app.submissions.repository.SubmissionRepositoryImpl;
import app.submissions.repository.UploadRepository;
import app.submissions.repository.UploadRepositoryImpl;

import app.util.ResourceUtils;

import network.converter.AuthHeaderInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public UploadRepository uploadRepository;
    public UploadApi uploadApi;

    private Retrofit retrofit;

    public SubmissionRepository submissionRepository;
    public SubmissionApi submissionApi;

    {
        // Instance initializers run before the constructor body, so submissionApi and uploadApi
        // are already set when the repositories are created.
        retrofit = createRetrofit(addHeaders(createHttpClient()));
        submissionApi = createSubmissionApi(retrofit);
        uploadApi = createUploadApi(retrofit);
    }

    public NetworkModule(SubmissionsStorage storage) {
        // Note the pairing: the submission repository gets the media DAO and the upload repository
        // gets the submission DAO.
        submissionRepository = createSubmissionRepository(submissionApi, storage.mediaDao);
        uploadRepository = createUploadRepository(uploadApi, storage.submissionDao);
    }

    public static Gson createGson() {
        // Maps Java field names to lower case with underscores, e.g. projectId becomes project_id,
        // writes null fields instead of omitting them, and uses DateAdapter for Joda DateTime
        // values.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .serializeNulls().registerTypeAdapter(DateTime.class, DateAdapter.create()).create();
    }

    private static OkHttpClient addHeaders(OkHttpClient httpClient) {
        HttpLoggingInterceptor logsInterceptor = new HttpLoggingInterceptor();
        // Headers stay out of the log, they carry the access key.
        logsInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Both header values come from string resources, while the header names are fixed in code.
        String packageName = ResourceUtils.getString(StringIds.appId);
        String accessKey = ResourceUtils.getString(StringIds.appAccessKey);


        // newBuilder keeps the timeouts from createHttpClient; application interceptors run in the
        // order added, so the logger sits after both header interceptors in the chain.
        return httpClient.newBuilder()
                .addInterceptor(new AuthHeaderInterceptor("X-Lucid-AppID", packageName))
                .addInterceptor(new AuthHeaderInterceptor("X-Lucid-AppAccessKey", accessKey))
                .addInterceptor(logsInterceptor)
                .build();
    }

    private static OkHttpClient createHttpClient() {
        // Each timeout is read from an integer resource and taken as seconds, e.g. a resource
        // value of 30 gives a 30 second limit.
        return new OkHttpClient.Builder()
                .connectTimeout(ResourceUtils.getInt(IntegerIds.connectTimeout), TimeUnit.SECONDS)
                .readTimeout(ResourceUtils.getInt(IntegerIds.readTimeout), TimeUnit.SECONDS)
                .writeTimeout(ResourceUtils.getInt(IntegerIds.writeTimeout), TimeUnit.SECONDS)
                .build();
    }

    private static SubmissionApi createSubmissionApi(Retrofit retrofit) {
        return retrofit.create(SubmissionApi.class);
    }

    private static SubmissionRepository createSubmissionRepository(SubmissionApi submissionApi,
                                                            MediaDao dao) {
        return new SubmissionRepositoryImpl(submissionApi, dao);
    }

    private static Retrofit createRetrofit(OkHttpClient httpClient) {
        // Retrofit's builder rejects a base URL whose path does not end in a slash, so the
        // resource value must keep one.
        String baseUrl = ResourceUtils.getString(StringIds.baseUrl);

        // Retrofit asks call adapter factories in the order they were added and uses the first one
        // that returns an adapter for the method's return type.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(NetworkModule.createGson()))
                .build();
    }

    private static UploadApi createUploadApi(Retrofit retrofit) {
        return retrofit.create(UploadApi.class);
    }

    private static UploadRepository createUploadRepository(UploadApi api, SubmissionDao submissionDao) {
        return new UploadRepositoryImpl(api, submissionDao);
    }

}
