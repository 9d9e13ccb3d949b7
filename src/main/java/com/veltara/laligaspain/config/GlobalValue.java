package com.veltara.laligaspain.config;

import android.app.Activity;
import android.content.Context;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.objects.ClubsObj;
import com.veltara.laligaspain.objects.GroupsObj;
import com.veltara.laligaspain.objects.Language;

import java.util.ArrayList;

/**
 * App-wide constants and mutable static state shared across activities.
 */
public class GlobalValue {

    //MAS APPLICACIONES
    public static final String URL_MORE_APPS = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";

    //Para las notificaciones
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    //status code
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_ERROR = "ERROR";


    //Array para llenar los grupos en el activity detalle del club
    public static ArrayList<GroupsObj> arrGroups = new ArrayList<>();
    public static ArrayList<ClubsObj> arrClubs = new ArrayList<>();

    /**
     * null, "", "?" and "null" all give 0, for example "?" -> 0 and "3" -> 3. Any other
     * non-numeric text, including surrounding spaces, throws NumberFormatException.
     */
    public static int parseStringToInteger(String gol){
        if (gol == null){
            return 0;
        }else if (gol.equals("")){
            return 0;
        }else if (gol.equals("?")){
            return 0;
        }else if (gol.equals("null")){
            return 0;
        }else{
            return Integer.parseInt(gol);
        }
    }
    //array de todos los idiomas que soporta la aplicacion
    public static final ArrayList<Language> LIST_LANGUAGES = new ArrayList<>();
    /**
     * Clears first so repeated calls do not duplicate entries. The order is fixed as pt-br, en,
     * es, and en and es have an empty region.
     */
    public static void addLangues(Context context){
        if (!LIST_LANGUAGES.isEmpty()){
            LIST_LANGUAGES.clear();
        }
        LIST_LANGUAGES.add(new Language(context.getResources().getString(R.string.Brasil), "pt","br"));
        LIST_LANGUAGES.add(new Language(context.getResources().getString(R.string.English), "en",""));
        LIST_LANGUAGES.add(new Language(context.getResources().getString(R.string.Spanish), "es",""));
    }


    /**
     * Utilizado para las transiciones entre ventanas
     */
    public static void animationEnterOrExit(Activity activity){
        animationEnterOrExit(activity, R.anim.trans_left_in, R.anim.trans_left_out);
    }

    //ANIMACION DE ENTRADA Y SALIDA ENTRE LAS VENTANAS DE LA APPS
    public static void animationEnterOrExit(Activity activity, int value_left_in, int value_left_out){
        activity.overridePendingTransition(value_left_in, value_left_out);
    }
}
