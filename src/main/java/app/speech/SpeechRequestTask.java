/*
 * Runs one HTTP GET off the main thread and hands the parsed recognition result to a
 * SpeechInputView.RecognitionListener. doInBackground calls fetchJson, which stores the first
 * argument as the url field and returns the response re-serialized as JSON, or an empty string on
 * any failure. onPostExecute then passes that text to parseResult, which checks url to choose
 * between a voice-source reply and a recognition result.
 */
package app.speech;

import android.os.AsyncTask;
import android.os.Bundle;

import com.selraren.android.newvoice.service.VoiceUtils;
import com.selraren.android.newvoice.view.SpeechInputView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRequestTask extends AsyncTask 
{
    public SpeechInputView.RecognitionListener callback;
    public Bundle extras;

    @Override
    public void onPostExecute(Object obj) {
        String result = (String) obj;
        parseResult(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] args) {
        String[] params = (String[]) args;
        return fetchJson(params);
    }
    
    public SpeechRequestTask(SpeechInputView.RecognitionListener callback, Bundle extras) {
       this.callback = callback;
       this.extras = extras;
    }
    
    /**
     * Written on the background thread in fetchJson and read afterwards in parseResult on the main
     * thread; it stays null if the URL never parsed.
     */
    public URL url = null;   
    public String fetchJson(String... params)
    {
        HttpURLConnection urlConnection = null;
        JSONObject jsonObject = null;

        try {
            url = new URL(params[0]);

            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer stringBuffer = new StringBuffer();

            String line;
            while ((line = reader.readLine()) != null) 
            {
                stringBuffer.append(line);
                // Lines are rejoined with a carriage return in place of the stripped line breaks
                // before JSON parsing.
                stringBuffer.append('\r');
            }

            reader.close();

            // Parsing and then re-serializing means only a valid JSON object reaches parseResult;
            // a non-object body or a network error leaves jsonObject null.
            jsonObject = new JSONObject(stringBuffer.toString());

        } catch (Exception ex) {

           ex.toString();
        } finally {

            if (urlConnection != null)
                urlConnection.disconnect();
        }

        if (jsonObject != null)
            return jsonObject.toString();
        else
            return "";
    }

    public void parseResult(String jsonStr) 
    {
        String transcript = "", resultUrl = "", res_del_url="", resultsResponse = "", analysis_string = "";
        JSONArray results_json_arr;
        ArrayList<String> hypo = new ArrayList<String>(), bundleValues = new ArrayList<String>();
      
        
        // One fixed endpoint returns the voice source, whose value goes into SpeechState.zeroText
        // with no callback. An absent key stores an empty string, and unparseable text leaves
        // zeroText as it was.
        if(String.valueOf(url).equals("http://speechtrans.example/which_voice"))
        {
            try
            {
                JSONObject jsonObj = new JSONObject(jsonStr);
                
                res_del_url = (jsonObj.has("voice_source") ? jsonObj.optString("voice_source") : res_del_url);
                SpeechState.zeroText = res_del_url;
            }
            catch(Exception e)
            {
                ;
            }
            
            return;
        }
        
        try {         
            JSONObject jsonObj = new JSONObject(jsonStr);
            jsonObj = jsonObj.getJSONObject("result");
            
            JSONObject results_json = new JSONObject();
            results_json_arr = new JSONArray();
            JSONObject analysis_json = new JSONObject();

            // The url, analysis and results fields are read only from a final result; for a
            // partial one they stay as empty strings or empty JSON.
            if (jsonObj.optBoolean("final", false)) 
            {
                if (jsonObj.has("url"))
                    resultUrl = (jsonObj.has("url") ? jsonObj.optString("url") : "");
                if (jsonObj.has("analysis"))
                    analysis_json = (jsonObj.has("analysis") ? jsonObj.optJSONObject("analysis") : null);
                if (jsonObj.has("results"))
                {
                    // results may be an object, whose url goes into resultsResponse, or an array
                    // that is kept whole.
                    if(jsonObj.get("results") instanceof JSONObject)
                    {
                        results_json = jsonObj.getJSONObject("results");
                        if(results_json.has("url"))
                            resultsResponse = results_json.getString("url");
                    }
                    else if(jsonObj.get("results") instanceof JSONArray)
                    {
                        results_json_arr = jsonObj.getJSONArray("results");
                    }
                }

                if(results_json == null)
                    results_json = new JSONObject();
                if(analysis_json == null)
                    analysis_json = new JSONObject();
                if(results_json_arr == null)
                    results_json_arr = new JSONArray();
            }

            JSONArray hypotheses = jsonObj.getJSONArray("hypotheses");
            boolean error = jsonObj.optBoolean("error", false);
            // Each transcript is formatted by VoiceUtils before it is sent; a hypothesis without a
            // transcript throws and ends the list there.
            for (int i = 0; i < hypotheses.length(); i++) 
            {
                transcript = hypotheses.getJSONObject(i).getString("transcript");
                hypo.add(transcript);
                String formattedTranscript = VoiceUtils.formatTranscript(transcript);
                bundleValues.add(formattedTranscript);
            }
            
            // After the transcripts the list always ends, in order, with the error flag as true or
            // false, resultsResponse, the analysis JSON, the results JSON and resultUrl, so two
            // hypotheses give seven entries.
            bundleValues.add(String.valueOf(error));
            
            bundleValues.add(resultsResponse);
            
            analysis_string = analysis_json.toString();
            
            bundleValues.add(analysis_string);
            
            // For a non-final result with an object results field, this adds the empty object
            // created above, since results_json is filled only when the result is final.
            if(jsonObj.opt("results") instanceof JSONObject)
                bundleValues.add(results_json.toString());
            else if(jsonObj.opt("results") instanceof JSONArray)
                bundleValues.add(results_json_arr.toString());
            else
                bundleValues.add(new JSONObject().toString());
            
            bundleValues.add(resultUrl);
        }
        catch (Exception e) {
        	
        	e.toString();
           
        }

        // Runs even after a parse failure, so the listener may receive a shorter list; for an
        // empty response string it gets no entries at all.
        callback.onResults(bundleValues, extras);
    } 
}
